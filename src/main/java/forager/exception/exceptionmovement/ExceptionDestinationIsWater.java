/*
 * Thrown when a move targets a water square, which cannot be walked on.
 */
package forager.exception.exceptionmovement;

import forager.logic.map.Direction;

public class ExceptionDestinationIsWater extends ExceptionMovementNotAllowed {
    public ExceptionDestinationIsWater(Direction direction) {
        super(direction, "you can't walk on water !");
    }
}
