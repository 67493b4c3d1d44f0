/*
 * Handles BUILD|direction|entity messages: it is picked when the text before the first pipe is
 * BUILD, checks for two arguments, converts them to Direction and EntityType constants and asks
 * the model to build.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptionconstruction.ExceptionConstructionImpossible;
import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.logic.map.Direction;
import forager.logic.map.entities.EntityType;
import forager.view.interfaces.IGame;

public class CommandBuild extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("BUILD");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        // Because split drops trailing empty pieces, BUILD|NORTH| has one argument and is rejected
        // here.
        if (arguments.length != 2) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }

        try {
            model.build(Direction.valueOf(arguments[0]),
                    EntityType.valueOf(arguments[1]));
        } catch (ExceptionConstructionImpossible ex) {
            reponse = "NOK|" + ex.getShortAlert();
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException, as valueOf throws for a name matching no constant,
            // becomes a network error rather than a NOK reply.
            throw new ExceptionNetwork("Wrong type of argument"
                    + " for the command " + getCommand(message));
        }

        return reponse;
    }
}
