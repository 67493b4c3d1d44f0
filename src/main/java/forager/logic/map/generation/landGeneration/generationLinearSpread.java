package forager.logic.map.generation.landGeneration;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

/**
 * Generates a map by the Power Spread algorithm with a well defined amount of land.
 */
public class generationLinearSpread implements generationAlgorithm {

    private int chaos;

    private int lvl;

    private int max;

    private int min;

    private double ratio;

    private int size;

    /**
     * Constructor of generationLinearSpread.
     *
     * @param ratio percentage of land
     */
    public generationLinearSpread(double ratio) {

        this.ratio = ratio;

        size = 0;
    }

    /**
     * Generates the map.
     *
     * @param size of the map
     * @return the map
     */
    @Override
    public Map generate(int size) {
        this.size = size;
        // The land target is ratio of the map area plus or minus 0.1 of it; ratio 0.5 on size 20
        // gives bounds 160 and 240.
        this.max = (int) ((ratio + 0.1) * size * size);
        this.min = (int) ((ratio - 0.1) * size * size);

        Map map = new Map(size);

        SquareType[][] squareTypeMap = powerSpread();
        normalize(squareTypeMap);

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                map.addSquare(SquareFactory.create(i, j, squareTypeMap[i][j]));
            }
        }

        return map;
    }

    /**
     * Power Spread algorithm.
     * 4 different center and one step, then the rest is made linearly.
     *
     * @return the generated map of square
     */
    private SquareType[][] powerSpread() {
        SquareType[][] squareType = new SquareType[size][size];
        int[][] intMap = new int[size][size];
        for (int i = 0 ; i < size ; i++) {
            for (int j = 0 ; j < size ; j++) {
                intMap[i][j] = 0;
            }
        }
        // Four seeds are placed around the quarter points with a jitter of up to 3 cells, less on a
        // map too small to keep them inside the grid.
        int jitter = Math.min(3, size - 1 - 3 * size / 4);
        intMap[size / 4 + RandomGenerator.getInt(-jitter, jitter)][size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
        intMap[3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)][size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
        intMap[size / 4 + RandomGenerator.getInt(-jitter, jitter)][3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
        intMap[3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)][3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);

        // The four seeds are deducted from the drawn land count.
        int nbHerb = RandomGenerator.getInt(min, max) - 4;

        spreadPhase(intMap, nbHerb);

        for (int i = 0 ; i < size ; i++) {
            for (int j = 0; j < size; j++) {
                // A two-cell band along every edge is always water, whatever the spread produced.
                if (intMap[i][j] > 0 && i > 1 && i < size - 2 && j > 1 && j < size - 2) {
                    squareType[i][j] = SquareType.HERB;
                } else {
                    squareType[i][j] = SquareType.WATER;
                }
            }
        }

        return squareType;
    }

    /**
     * A phase of the Power Spread algorithm.
     * The next HERB square is chosen with the valuation method.
     * The value of the next HERB square is a random integer between 1 and 30.
     *
     * @param intMap integer map of grid of square
     * @param nbHerb number of HERB square to place
     */
    private void spreadPhase(int[][] intMap, int nbHerb) {
        for (int n = 0 ; n < nbHerb ; n++) {
            int line = 0;
            int column = 0;
            int max = -1;
            // The last line and last column are never candidates.
            for (int i = 0 ; i < size - 1 ; i++) {
                for (int j = 0 ; j < size - 1 ; j++) {
                    // Only empty cells are candidates; the best valued one is turned into land
                    // with a value from 1 to 30.
                    if (intMap[i][j] == 0) {
                        int val = valuation(i, j, intMap);
                        if (val > max) {
                            max = val;
                            line = i;
                            column = j;
                        }
                    }
                }
            }
            intMap[line][column] = RandomGenerator.getInt(1, 30);
        }
    }

    /**
     * Valuation method of one square.
     * The more this square is next to HERB square, more this square is a good choice to become HERB square.
     *
     * @param line numero of line of the given square
     * @param column numero of column of the given square
     * @param intMap integer map of grid of square
     * @return the value of the given square
     */
    private int valuation(int line, int column, int[][] intMap) {
        int val1 = 0;
        if (line > 0) {
            val1 = Math.max(val1, intMap[line - 1][column]);
        }
        if (column > 0) {
            val1 = Math.max(val1, intMap[line][column - 1]);
        }
        if (line < size - 1) {
            val1 = Math.max(val1, intMap[line + 1][column]);
        }
        if (column < size - 1) {
            val1 = Math.max(val1, intMap[line][column + 1]);
        }

        int radius2 = 2;
        int val2 = 0;
        // The window runs from line - radius to line + radius, 5 x 5 cells for radius 2.
        for (int i = Math.max(0, line - radius2) ; i < Math.min(size, line + radius2 + 1) ; i++) {
            for (int j = Math.max(0, column - radius2) ; j < Math.min(size, column + radius2 + 1) ; j++) {
                if (intMap[i][j] > 0) {
                    val2 ++;
                }
            }
        }

        int radius3 = 4;
        int val3 = 0;
        for (int i = Math.max(0, line - radius3) ; i < Math.min(size, line + radius3 + 1) ; i++) {
            for (int j = Math.max(0, column - radius3) ; j < Math.min(size, column + radius3 + 1) ; j++) {
                if (intMap[i][j] > 0) {
                    val3 ++;
                }
            }
        }

        // Distance to the nearest edge, which favours placing land away from the border.
        int val4 = Math.min(Math.min(Math.min(line, column), size - 1 - line), size - 1 - column);

        // Adjacent land values and nearby land pull a cell up, wider land density pushes it down,
        // and a small random term from 0 to 6 breaks ties.
        int total = 4 * val1 + 2 * val2 - 4 * val3 / 3 + 2 * val4 + RandomGenerator.getInt(6);
        return total;
    }

    /**
     * Normalize the map. Remove or add square following some rules.
     *
     * @param squareTypeMap grid of square
     */
    private void normalize(SquareType[][] squareTypeMap) {
        boolean end = false;
        while (! end) {
            end = true;

            // Strips one cell thick are removed as in the other generators, repeated until a sweep
            // changes nothing.
            for (int i = 1; i < size - 1 ; i++) {
                for (int j = 0 ; j < size ; j++) {
                    if (squareTypeMap[i][j] == SquareType.HERB &&
                            squareTypeMap[i - 1][j] == SquareType.WATER &&
                            squareTypeMap[i + 1][j] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }
            for (int j = 1; j < size - 1 ; j++) {
                for (int i = 0 ; i < size ; i++) {
                    if (squareTypeMap[i][j] == SquareType.HERB &&
                            squareTypeMap[i][j - 1] == SquareType.WATER &&
                            squareTypeMap[i][j + 1] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }

            for (int i = 1 ; i < size - 1 ; i++) {
                for (int j = 1 ; j < size - 1 ; j++) {
                    if (squareTypeMap[i][j] == SquareType.HERB) {
                        // A land cell whose diagonal neighbours alternate water and land on
                        // opposite corners becomes water.
                        if (squareTypeMap[i - 1][j - 1] == SquareType.WATER &&
                                squareTypeMap[i + 1][j + 1] == SquareType.WATER &&
                                squareTypeMap[i - 1][j + 1] == SquareType.HERB &&
                                squareTypeMap[i + 1][j - 1] == SquareType.HERB) {
                            squareTypeMap[i][j] = SquareType.WATER;
                            end = false;
                        }
                        if (squareTypeMap[i - 1][j - 1] == SquareType.HERB &&
                                squareTypeMap[i + 1][j + 1] == SquareType.HERB &&
                                squareTypeMap[i - 1][j + 1] == SquareType.WATER &&
                                squareTypeMap[i + 1][j - 1] == SquareType.WATER) {
                            squareTypeMap[i][j] = SquareType.WATER;
                            end = false;
                        }
                    }
                }
            }

        }

        // This second loop runs after removal ends and fills single water cells enclosed by land
        // on all four sides.
        end = false;
        while (! end) {
            end = true;
            for (int i = 1 ; i < size - 1 ; i++) {
                for (int j = 1 ; j < size - 1 ; j++) {
                    if (squareTypeMap[i][j] == SquareType.WATER &&
                            squareTypeMap[i - 1][j] == SquareType.HERB &&
                            squareTypeMap[i + 1][j] == SquareType.HERB &&
                            squareTypeMap[i][j - 1] == SquareType.HERB &&
                            squareTypeMap[i][j + 1] == SquareType.HERB) {
                        squareTypeMap[i][j] = SquareType.HERB;
                        end = false;
                    }
                }
            }
        }

    }

}
