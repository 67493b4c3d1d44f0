package forager.network;

/**
 * The interface to implement a network layer, the class which manages the AI.
 */
public interface INetwork {

    /**
     * Waits for an AI connection
     */
    public void askConnection();

    /**
     * Performs the next action in the game
     */
    public void nextAction();

    /**
     * Check if the AI is connected
     * @return true if the AI is connected
     */
    public boolean isAIConnected();

    /**
     * Stop the network to limit the input and output
     */
    public void end();

    /**
     * Allows the AI to start sending commands to the game
     */
    public void startGame();
}
