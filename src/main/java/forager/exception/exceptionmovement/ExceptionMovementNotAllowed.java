/*
 * Base for refused moves: both messages passed up name the direction, and only the first adds the
 * reason a subclass supplies.
 */
package forager.exception.exceptionmovement;

import forager.exception.ExceptionForager;
import forager.logic.map.Direction;

public abstract class ExceptionMovementNotAllowed extends ExceptionForager {
    public ExceptionMovementNotAllowed(Direction direction, String reason) {
        super("The following move : " + direction + " is not allowed.\nReason : " + reason,
                "The following move : " + direction + " is not allowed.");
    }
}
