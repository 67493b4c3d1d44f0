package forager.logic.map.generation.landGeneration;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

/**
 * Generates a map by the Power Spread algorithm.
 */
public class generationPowerSpread implements generationAlgorithm {

    private int chaos;

    private int lvl;

    private int max;

    private int min;

    private int size;

    /**
     * Constructor of generationPowerSpread.
     *
     * @param chaos how much the propagation is chaotic
     * @param lvl select HERB if the grid has a value superior of this one
     * @param min value of start seeds
     * @param max value of start seeds
     */
    public generationPowerSpread(int chaos, int lvl, int min, int max) {
        this.chaos = chaos;
        this.lvl = lvl;
        this.max = max;
        this.min = min;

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
     * The spreading starts near the center; each neighbour of an active square
     * gets the value of that square minus a random amount.
     * Squares whose value is superior to lvl become land.
     *
     * @return the generated map of square
     */
    private SquareType[][] powerSpread() {
        SquareType[][] squareType = new SquareType[size][size];
        int[][] intMap = new int[size][size];
        boolean[][] activeMap = new boolean[size][size];
        for (int i = 0 ; i < size ; i++) {
            for (int j = 0 ; j < size ; j++) {
                activeMap[i][j] = false;
                intMap[i][j] = 0;
            }
        }
        // The single seed lands within 3 cells of the center, less on a map too small to keep it
        // inside the grid.
        int jitter = Math.min(3, (size - 1) / 2);
        int line = size / 2 + RandomGenerator.getInt(-jitter, jitter);
        int column = size / 2 + RandomGenerator.getInt(-jitter, jitter);
        // Values at or below lvl become water, so a seed not above lvl never turns into land.
        intMap[line][column] = RandomGenerator.getInt(min, max); // random between min and max
        activeMap[line][column] = true;

        spreadPhase(intMap, activeMap);

        for (int i = 0 ; i < size ; i++) {
            for (int j = 0; j < size; j++) {
                if (intMap[i][j] > lvl) {
                    squareType[i][j] = SquareType.HERB;
                } else {
                    squareType[i][j] = SquareType.WATER;
                }
            }
        }

        return squareType;
    }

    /**
     * Get active square and modify the square around them.
     *
     * @param intMap integer map of grid of square
     * @param activeMap map of square which are activated
     */
    private void spreadPhase(int[][] intMap, boolean[][] activeMap) {
        // The loop stops once a full sweep activates no new cell.
        boolean end = false;
        while (! end) {
            end = true;
            for (int i = 0 ; i < size ; i++) {
                for (int j = 0 ; j < size ; j++) {
                    if (activeMap[i][j]) {
                        // Only cells still at 0 are written, so each cell is set at most once; a
                        // child that drops to 0 or below stays inactive, and one that hits exactly
                        // 0 can be overwritten later.
                        if (i > 0 && intMap[i - 1][j] == 0) {
                            // The child value is the parent value minus a random amount up to
                            // chaos, so values fall with distance from the seed and spreading dies
                            // out.
                            intMap[i - 1][j] = intMap[i][j] - RandomGenerator.getInt(chaos);
                            if (intMap[i - 1][j] > 0) {
                                activeMap[i - 1][j] = true;
                                end = false;
                            }
                        }
                        if (i < size - 1 && intMap[i + 1][j] == 0) {
                            intMap[i + 1][j] = intMap[i][j] - RandomGenerator.getInt(chaos);
                            if (intMap[i + 1][j] > 0) {
                                activeMap[i + 1][j] = true;
                                end = false;
                            }
                        }
                        if (j > 0 && intMap[i][j - 1] == 0) {
                            intMap[i][j - 1] = intMap[i][j] - RandomGenerator.getInt(chaos);
                            if (intMap[i][j - 1] > 0) {
                                activeMap[i][j - 1] = true;
                                end = false;
                            }
                        }
                        if (j < size - 1 && intMap[i][j + 1] == 0) {
                            intMap[i][j + 1] = intMap[i][j] - RandomGenerator.getInt(chaos);
                            if (intMap[i][j + 1] > 0) {
                                activeMap[i][j + 1] = true;
                                end = false;
                            }
                        }
                        activeMap[i][j] = false;
                    }
                }
            }
        }
    }

    /**
     * Normalize the map. Remove square following some rules.
     *
     * @param squareTypeMap grid of square
     */
    private void normalize(SquareType[][] squareTypeMap) {
        boolean end = false;
        while (! end) {
            end = true;

            // Land strips one cell thick in either direction become water, repeated until a sweep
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
                        // opposite corners becomes water, cutting diagonal-only links.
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
    }

}
