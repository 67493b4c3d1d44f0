package forager.network.interpretor.commands;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.view.interfaces.IGame;

/**
 * Chain of responsibility: each command handles one keyword and passes anything else to the next
 * link, so the last link decides when a message is unknown.
 */
public abstract class Command {

    private Command next;

    /**
     * Allow to know if the command can be executed
     *
     * @param message received
     * @return true if the command can be executed or false if not
     */
    public abstract boolean canExecute(String message);

    /**
     * Execute a command
     *
     * @param message command received
     * @param model actual model of the game
     * @return the message to send back
     * @throws ExceptionNetwork if the command isn't correct
     */
    public abstract String executeCommand(String message, IGame model)
            throws ExceptionNetwork;

    /**
     * Execute the command if it possible by this one or redirect the message to
     * the next command of the chain
     *
     * @param message received
     * @param model actual model of the game
     * @return the message to send back
     * @throws ExceptionNetwork if the command isn't correct or isn't
     * understandable
     */
    public String execute(String message, IGame model) throws ExceptionNetwork {
        String messageToSend = "";
        // Only the first link that accepts the keyword runs, so two links with the same keyword
        // never both fire.
        if (canExecute(message)) {
            messageToSend = executeCommand(message, model);
        } else if (next == null) {
            // Reached only at the tail, meaning no link in the chain matched the keyword.
            throw new ExceptionNetwork("Unknown command : "+getCommand(message));
        } else {
            messageToSend = next.execute(message, model);
        }
        return messageToSend;
    }

    /**
     * Add the command into a chain, in front of this one
     *
     * @param command command to add
     * @return the added command, new head of the chain
     */
    public Command add(Command command) {
        // Prepends rather than appends, so the last command added is tried first and the first one
        // added ends the chain.
        command.next = this;
        return command;
    }

    /**
     * Get the command from the message
     *
     * @param message
     * @return the command
     */
    protected String getCommand(String message) {
        // String.split drops trailing empty pieces, so "MOVE|" yields just "MOVE"; an empty
        // message still yields one empty piece.
        return message.split("\\|")[0];
    }

    /**
     * Get the list of the arguments of the command
     *
     * @param message
     * @return the argument as a 1D-tab
     */
    protected String[] getArguments(String message) {
        String[] pieces = message.split("\\|");
        // Everything after the keyword becomes an argument; "BUILD|UP|FURNACE" gives two, and a
        // bare keyword gives an empty array.
        String[] arguements = new String[pieces.length - 1];
        for (int i = 1; i < pieces.length; i++) {
            arguements[i - 1] = pieces[i];
        }
        return arguements;
    }
}
