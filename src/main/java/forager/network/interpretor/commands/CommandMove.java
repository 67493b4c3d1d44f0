/*
 * Handles MOVE|direction messages: exactly one argument is required, turned into a Direction and
 * passed to the model's move, with OK as the answer when it succeeds.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionmovement.ExceptionMovementNotAllowed;
import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.logic.map.Direction;
import forager.view.interfaces.IGame;

public class CommandMove extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("MOVE");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        if (arguments.length != 1) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }

        try {
            model.move(Direction.valueOf(arguments[0]));
        } catch (ExceptionMovementNotAllowed ex) {
            // A blocked move is a normal outcome, sent back as NOK followed by the exception's
            // short alert.
            reponse = "NOK|" + ex.getShortAlert();
        } catch (IllegalArgumentException ex) {
            // An unknown direction name fails valueOf and is raised as a network error instead.
            throw new ExceptionNetwork("Wrong type of argument"
                    + " for the command " + getCommand(message));
        }
        return reponse;

    }
}
