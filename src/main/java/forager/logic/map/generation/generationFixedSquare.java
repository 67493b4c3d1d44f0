/*
 * Builds a fixed map of solid HERB inside a one-cell water border.
 */
package forager.logic.map.generation;

import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

public class generationFixedSquare implements generationAlgorithm {
    public Map generate(int size) {
        Map map = new Map(size);
        for (int line = 0; line < size; line++) {
            for (int column = 0; column < size; column++) {
                // For example, size 5 gives a 3 by 3 block of HERB at lines and columns 1 to 3;
                // size 2 or less is all water.
                if (line != 0 && line != size - 1 && column != 0 && column != size - 1) {
                    map.addSquare(SquareFactory.create(line, column, SquareType.HERB));
                } else {
                    map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                }
            }
        }
        return map;
    }
}
