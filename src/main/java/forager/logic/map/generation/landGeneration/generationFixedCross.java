package forager.logic.map.generation.landGeneration;

import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

/**
 * Generates a map with a fixed shape of integrated cross of size size x size.
 */
public class generationFixedCross implements generationAlgorithm {

    /**
     * Width of the water corners cut out of the land square to leave a cross shape.
     */
    private int sizeCorner;

    /**
     * Constructor of generationFixedCross.
     */
    public generationFixedCross() {
        sizeCorner = 5;
    }

    /**
     * Generates the map.
     *
     * @param size of the map
     * @return the map
     */
    @Override
    public Map generate(int size) {
        Map map = new Map(size);

        for (int line = 0 ; line < size ; line++) {
            for (int column = 0 ; column < size ; column++) {
                // A two-cell water border always surrounds the land.
                if (line < 2 || line >= size - 2 ||
                        column < 2 || column >= size - 2) {
                    map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                }
                else if ((line >= sizeCorner && line < size - sizeCorner) ||
                        (column >= sizeCorner && column < size - sizeCorner)) {
                    map.addSquare(SquareFactory.create(line, column, SquareType.HERB));
                } else {
                    map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                }
            }
        }

        return map;
    }
}
