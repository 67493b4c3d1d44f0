/*
 * Builds a land-and-water map by filling a (2^power + 1)-square grid of integers with the
 * diamond-square method, then choosing a height threshold so that roughly the requested share of
 * the visible cells lies at or below it. generate sets size, calls determinePower, then
 * diamondSquare, which seeds the four corners, recurses through diamondSquarePhase, builds a
 * histogram, classifies cells and calls normalize. The per-call fields size, power and
 * sizeSquareMap are shared working state read by these private helpers. Only the top-left size x
 * size block of the grid is copied into the returned Map.
 */
package forager.logic.map.generation.landGeneration;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

/**
 * Generates a map by the Diamond-square algorithm.
 */
public class generationDiamondSquare implements generationAlgorithm {

    /**
     * chaos bounds the random offset, between -chaos and chaos, added to every averaged value; max
     * sets the corner range and the histogram length max + 1.
     */
    private int chaos;
    private int max;
    /**
     * Used as a fraction: the water target is (1 - percentageLand) * size * size, so 0.4 asks for
     * about 40% land.
     */
    private double percentageLand;

    /**
     * Working state for the current generate call, read by determinePower, diamondSquare,
     * normalize and diamondSquarePhase.
     */
    private int size;
    private int power;
    private int sizeSquareMap;

    /**
     * Constructor of generationDiamondSquare.
     *
     * @param chaos maximal random offset added to each computed value
     * @param max maximal value of the random corners and of the histogram
     * @param percentageLand percentage of land
     */
    public generationDiamondSquare(int chaos, int max, double percentageLand) {
        this.chaos = chaos;
        this.max = max;
        this.percentageLand = percentageLand;

        size = 0;
        power = 0;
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

        // Must run before diamondSquare, which derives sizeSquareMap from power.
        determinePower();
        SquareType[][] squareTypeMap = diamondSquare();

        // The grid is usually larger than size, so only its top-left size x size block becomes
        // squares; size 20 uses a 33 x 33 grid.
        for (int i = 0 ; i < size ; i++) {
            for (int j = 0 ; j < size ; j++) {
                map.addSquare(SquareFactory.create(i, j, squareTypeMap[i][j]));
            }
        }

        return map;
    }

    /**
     * Determines the smallest power of two that is at least the size of the map.
     */
    private void determinePower() {
        while (Math.pow(2, power) < size) power ++;
    }

    /**
     * Generates the grid of square by the Diamond-square algorithm.
     *
     * @return the generated grid of square
     */
    private SquareType[][] diamondSquare() {
        // The extra cell gives every square a middle cell at each halving: power 5 gives 33 cells
        // per side, halved down to squares of side 1.
        sizeSquareMap = ((int) Math.pow(2, power)) + 1;
        SquareType[][] squareTypeMap = new SquareType[sizeSquareMap][sizeSquareMap];

        int[][] intMap = new int[sizeSquareMap][sizeSquareMap];
        // Only the four corners are seeded; every other cell starts at 0 and is filled by
        // diamondSquarePhase.
        intMap[0][0] = RandomGenerator.getInt(max);
        intMap[sizeSquareMap - 1][0] = RandomGenerator.getInt(max);
        intMap[0][sizeSquareMap - 1] = RandomGenerator.getInt(max);
        intMap[sizeSquareMap - 1][sizeSquareMap - 1] = RandomGenerator.getInt(max);

        diamondSquarePhase(intMap, 0, 0, power);

        int[] histogram = new int[max + 1];
        for (int i = 0 ; i < max + 1 ; i++) {
            histogram[i] = 0;
        }

        for (int i = 0 ; i < size ; i++) {
            for (int j = 0 ; j < size ; j++) {
                // Only the visible size x size part is counted. Out-of-range values are clamped
                // into the end buckets so the histogram index stays within 0..max.
                histogram[Math.max(0, Math.min(max, intMap[i][j]))]++;
            }
        }

        // Walks the histogram until the accumulated count reaches the water target; e.g. size 20
        // with percentageLand 0.4 gives a target of 240, so level stops at the first value whose
        // cumulative count is at least 240, or at max. With a target of 0 the loop does not run
        // and level stays -1.
        int level = -1;
        int waterSquareNb = 0;
        while (level < max && waterSquareNb < (1 - percentageLand) * size * size) {
            level++;
            waterSquareNb += histogram[level];
        }

        for (int i = 0 ; i < sizeSquareMap ; i++) {
            for (int j = 0 ; j < sizeSquareMap ; j++) {
                // Values strictly above level become land, so cells equal to level count as water,
                // matching the histogram sum.
                if (intMap[i][j] > level) {
                    squareTypeMap[i][j] = SquareType.HERB;
                } else {
                    squareTypeMap[i][j] = SquareType.WATER;
                }
            }
        }

        normalize(squareTypeMap);

        return squareTypeMap;
    }

    /**
     * Normalize the map. Remove particular configuration of land and water.
     *
     * @param squareTypeMap grid of square
     */
    private void normalize(SquareType[][] squareTypeMap) {
        // Repeats full passes until one changes nothing; every rule only turns HERB into WATER, so
        // the number of HERB cells strictly drops and the loop ends.
        boolean end = false;
        while (! end) {
            end = true;
            for (int i = 1 ; i < sizeSquareMap - 1 ; i++) {
                for (int j = 1 ; j < sizeSquareMap ; j++) {
                    // Removes land one cell thick vertically, with water directly above and below.
                    if (squareTypeMap[i][j] == SquareType.HERB &&
                            squareTypeMap[i - 1][j] == SquareType.WATER &&
                            squareTypeMap[i + 1][j] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }
            for (int j = 1 ; j < sizeSquareMap - 1 ; j++) {
                for (int i = 1 ; i < sizeSquareMap ; i++) {
                    // Same rule across columns: land with water on both its left and right.
                    if (squareTypeMap[i][j] == SquareType.HERB &&
                            squareTypeMap[i][j - 1] == SquareType.WATER &&
                            squareTypeMap[i][j + 1] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }

            for (int i = 0 ; i < sizeSquareMap ; i++) {
                for (int j = 0 ; j < sizeSquareMap ; j++) {
                    // Land touching water on more than one diagonal becomes water; the index
                    // checks skip diagonals outside the grid.
                    if (squareTypeMap[i][j] == SquareType.HERB) {
                        int count = 0;
                        if (i != 0 && j != 0 && squareTypeMap[i - 1][j - 1] == SquareType.WATER) count ++;
                        if (i != 0 && j != sizeSquareMap - 1 && squareTypeMap[i - 1][j + 1] == SquareType.WATER) count ++;
                        if (i != sizeSquareMap - 1 && j != 0 && squareTypeMap[i + 1][j - 1] == SquareType.WATER) count ++;
                        if (i != sizeSquareMap - 1 && j != sizeSquareMap - 1 && squareTypeMap[i + 1][j + 1] == SquareType.WATER) count ++;
                        if (count > 1) {
                            squareTypeMap[i][j] = SquareType.WATER;
                            end = false;
                        }
                    }
                }
            }

        }
    }

    /**
     * A phase of the Diamond-squared algorithm.
     *
     * @param intMap grid of integer
     * @param firstLine upper left square
     * @param firstColumn upper left square
     * @param p power of 2 that defines the square size (2^p)
     */
    private void diamondSquarePhase(int[][] intMap, int firstLine, int firstColumn, int p) {
        // p == 0 means a square of side 1 with no interior cell, which ends the recursion.
        if (p > 0) {
            int pow2p = (int) Math.pow(2, p);
            int centerLine = firstLine + pow2p / 2;
            int centerColumn = firstColumn + pow2p / 2;
            int sum = intMap[firstLine][firstColumn] + intMap[firstLine + pow2p][firstColumn] +
                    intMap[firstLine][firstColumn + pow2p] + intMap[firstLine + pow2p][firstColumn + pow2p];
            int count = 4;
            // Centre is the truncated mean of the four corners plus noise; corners 10, 20, 30, 40
            // give 100 / 4 = 25 before the offset.
            intMap[centerLine][centerColumn] = sum / count + RandomGenerator.getInt(-chaos, chaos);

            // Top edge midpoint averages the centre and the two top corners, plus the cell pow2p
            // rows above when that row is inside the grid.
            sum = intMap[centerLine][centerColumn] + intMap[firstLine][firstColumn] + intMap[firstLine][firstColumn + pow2p];
            count = 3;
            if (firstLine - pow2p >= 0) {
                sum += intMap[firstLine - pow2p][centerColumn];
                count ++;
            }
            intMap[firstLine][centerColumn] = sum / count + RandomGenerator.getInt(-chaos, chaos);

            sum = intMap[centerLine][centerColumn] + intMap[firstLine + pow2p][firstColumn + pow2p] +
                    intMap[firstLine][firstColumn + pow2p];
            count = 3;
            // Right edge midpoint uses the same scheme, adding a cell two square widths to the
            // right only when it lies inside the grid.
            if (firstColumn + 2 * pow2p < sizeSquareMap) {
                sum += intMap[centerLine][firstColumn + 2 * pow2p];
                count ++;
            }
            intMap[centerLine][firstColumn + pow2p] = sum / count + RandomGenerator.getInt(-chaos, chaos);

            sum = intMap[centerLine][centerColumn] + intMap[firstLine  + pow2p][firstColumn + pow2p] +
                    intMap[firstLine + pow2p][firstColumn];
            count = 3;
            if (firstLine + 2 * pow2p < sizeSquareMap) {
                sum += intMap[firstLine + 2 * pow2p][centerColumn];
                count ++;
            }
            intMap[firstLine  + pow2p][centerColumn] = sum / count + RandomGenerator.getInt(-chaos, chaos);

            sum = intMap[centerLine][centerColumn] + intMap[firstLine + pow2p][firstColumn] + intMap[firstLine][firstColumn];
            count = 3;
            if (firstColumn - pow2p >= 0) {
                sum += intMap[centerLine][firstColumn - pow2p];
                count ++;
            }
            intMap[centerLine][firstColumn] = sum / count + RandomGenerator.getInt(-chaos, chaos);

            // Recurses into the four quadrants in order top-left, top-right, bottom-left,
            // bottom-right; a later quadrant recomputes the edge midpoints it shares with an
            // earlier one.
            diamondSquarePhase(intMap, firstLine, firstColumn, p - 1);
            diamondSquarePhase(intMap, firstLine, centerColumn, p - 1);
            diamondSquarePhase(intMap, centerLine, firstColumn, p - 1);
            diamondSquarePhase(intMap, centerLine, centerColumn, p - 1);
        }
    }


}
