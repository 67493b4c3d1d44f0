package forager.logic.map.generation.landGeneration;

import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

/**
 * Generates a map with a fixed shape of integrated square of size size x size.
 */
public class generationFixedSquare implements generationAlgorithm {

    /**
     * Constructor of generationFixedSquare.
     */
    public generationFixedSquare() {}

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
                // Only the outer ring of cells is water; with size 2 or less every cell is water.
                if (line == 0 || line == size - 1 ||
                        column == 0 || column == size - 1) {
                    map.addSquare(SquareFactory.create(line, column, SquareType.WATER));
                } else {
                    map.addSquare(SquareFactory.create(line, column, SquareType.HERB));
                }
            }
        }

        return map;
    }
}
