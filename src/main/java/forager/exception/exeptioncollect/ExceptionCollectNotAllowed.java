/*
 * Thrown when collecting in the given direction is refused; both messages are identical.
 */
package forager.exception.exeptioncollect;

import forager.exception.ExceptionForager;
import forager.logic.map.Direction;

public class ExceptionCollectNotAllowed extends ExceptionForager {
    public ExceptionCollectNotAllowed(Direction direction) {
        super("Impossible to collect : " + direction, "Impossible to collect : " + direction);
    }

}
