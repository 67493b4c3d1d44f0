/*
 * Builds a fixed plus-shaped land mass: a two-cell water border, then HERB wherever the line or
 * column lies in the band from sizeCorner to size - sizeCorner, leaving water in the corners.
 */
package forager.logic.map.generation;

import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

public class generationFixedCross implements generationAlgorithm {
    private int sizeCorner = 5;

    public Map generate(int size) {
        Map map = new Map(size);
        for (int line = 0; line < size; line++) {
            for (int column = 0; column < size; column++) {
                // For example, with size 20, (3, 10) is HERB because column 10 is in [5, 15),
                // while (3, 3) is WATER; for size 10 or less the band is empty and every cell is
                // water.
                if (line >= 2 && line < size - 2 && column >= 2 && column < size - 2) {
                    if (line >= this.sizeCorner && line < size - this.sizeCorner
                            || column >= this.sizeCorner && column < size - this.sizeCorner) {
                        map.addSquare(SquareFactory.create(line, column, SquareType.HERB));
                    } else {
                        map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                    }
                } else {
                    map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                }
            }
        }
        return map;
    }
}
