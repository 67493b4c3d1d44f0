/*
 * Thrown when a move targets a square that is already occupied.
 */
package forager.exception.exceptionmovement;

import forager.logic.map.Direction;

public class ExceptionDestinationBusy extends ExceptionMovementNotAllowed {
    public ExceptionDestinationBusy(Direction direction) {
        super(direction, "the destination is already occupied.");
    }
}
