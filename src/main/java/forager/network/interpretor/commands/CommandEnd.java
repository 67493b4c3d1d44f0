/*
 * Answers END to any message whose command part is END, ignoring any arguments and leaving the
 * model untouched.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.view.interfaces.IGame;

public class CommandEnd extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("END");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "END";
        return reponse;
    }
}
