/*
 * Handles COLLECT|direction messages: after checking for exactly one argument it turns it into a
 * Direction and asks the model to collect there, answering OK, or NOK with a short alert.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.exception.exeptioncollect.ExceptionCollectNotAllowed;
import forager.logic.map.Direction;
import forager.view.interfaces.IGame;

public class CommandCollect extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("COLLECT");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        // Split drops trailing empty pieces, so COLLECT| has no arguments and fails here.
        if (arguments.length != 1) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }

        try {
            model.collectRessource(Direction.valueOf(arguments[0]));
        } catch (ExceptionCollectNotAllowed ex) {
            // A disallowed collect answers NOK|alert instead of an error.
            reponse = "NOK|" + ex.getShortAlert();
        } catch (IllegalArgumentException ex) {
            throw new ExceptionNetwork("Wrong type of argument"
                    + " for the command " + getCommand(message));
        }

        return reponse;
    }
}
