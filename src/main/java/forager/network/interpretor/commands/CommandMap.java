/*
 * Answers MAP messages with the text the model gives for the map, after checking that no arguments
 * follow the command.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.view.interfaces.IGame;

public class CommandMap extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("MAP");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        // MAP|x is refused, while MAP| passes because split drops the trailing empty piece.
        if (arguments.length != 0) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }
        reponse = model.getMap();
        return reponse;
    }
}
