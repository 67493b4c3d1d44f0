/*
 * Handles CRAFT|direction|resource messages by checking for two arguments, converting them to
 * Direction and RessourceType constants and asking the model to craft; a refused craft answers NOK
 * with its short alert.
 */
package forager.network.interpretor.commands;

import forager.exception.exceptioncraft.ExceptionCraftImpossible;
import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.logic.map.Direction;
import forager.logic.map.ressources.RessourceType;
import forager.view.interfaces.IGame;

public class CommandCraft extends Command {

    @Override
    public boolean canExecute(String message) {
        return getCommand(message).equals("CRAFT");
    }

    @Override
    public String executeCommand(String message, IGame model)
            throws ExceptionNetwork {
        String reponse = "OK";
        String[] arguments = getArguments(message);
        // The count is checked before any conversion, so CRAFT|a|b|c fails here whatever its
        // values.
        if (arguments.length != 2) {
            throw new ExceptionNetwork("Wrong number of argument(s) for"
                    + " the command " + getCommand(message));
        }

        try {
            model.craft(Direction.valueOf(arguments[0]),
                    RessourceType.valueOf(arguments[1]));
        } catch (ExceptionCraftImpossible ex) {
            reponse = "NOK|" + ex.getShortAlert();
        } catch (IllegalArgumentException ex) {
            // Bad enum names end the command with a network error, not a NOK reply.
            throw new ExceptionNetwork("Wrong type of argument"
                    + " for the command " + getCommand(message));
        }

        return reponse;
    }
}
