/*
 * Answers PLAYER messages with the player position text from the model; any argument after PLAYER
 * is refused with a network error.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.view.interfaces.IGame;

public class CommandPlayer extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("PLAYER");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        if (arguments.length != 0) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }

        // On success the initial OK is replaced, so the reply is only the position text.
        reponse = model.getPlayerPosition();
        return reponse;
    }
}
