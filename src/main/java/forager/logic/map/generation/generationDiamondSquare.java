/*
 * Generates terrain by filling an integer height grid with a diamond-square recursion, turning
 * each height into HERB or WATER against a threshold, and repeatedly removing isolated land.
 * generate stores size, determinePower picks the grid exponent, and diamondSquare then seeds the
 * corners, recurses, classifies and normalizes. The fields size, power and sizeSquareMap pass
 * values between these steps, so the steps must run in this order. Only the top-left size-by-size
 * part of the grid becomes squares.
 */
package forager.logic.map.generation;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

public class generationDiamondSquare implements generationAlgorithm {
    /**
     * chaos bounds the random offset added to each averaged height, lvl is the land threshold, and
     * max is passed to RandomGenerator for the four corner heights.
     */
    private int chaos;
    private int lvl;
    private int max;
    private int size;
    private int power;
    private int sizeSquareMap;

    public generationDiamondSquare(int chaos, int lvl, int max) {
        this.chaos = chaos;
        this.lvl = lvl;
        this.max = max;
        this.size = 0;
        this.power = 0;
    }

    // length of the table must be 2^power + 1
    public Map generate(int size) {
        this.size = size;
        Map map = new Map(size);
        // Reads the size stored just above; for example, size 100 gives power 7 and a 129 by 129
        // grid.
        this.determinePower();
        SquareType[][] squareTypeMap = this.diamondSquare();
        // Copies only indices below size; with size 100, the last 29 rows and columns of the
        // 129-wide grid are dropped.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                map.addSquare(SquareFactory.create(i, j, squareTypeMap[i][j]));
            }
        }
        return map;
    }

    /**
     * Raises power until 2^power is at least size: starting from 0, size 100 stops at 7 because 64
     * < 100 <= 128, and a size of 1 or less leaves power at 0.
     */
    private void determinePower() {
        while (Math.pow(2, this.power) < this.size) {
            this.power++;
        }
    }

    private SquareType[][] diamondSquare() {
        // Uses one more than a power of two so that every square has a middle cell: 2^7 + 1 = 129
        // puts the midpoint 64 between 0 and 128.
        this.sizeSquareMap = (int) Math.pow(2, this.power) + 1;
        SquareType[][] squareTypeMap = new SquareType[sizeSquareMap][sizeSquareMap];
        int[][] intMap = new int[this.sizeSquareMap][this.sizeSquareMap];
        intMap[0][0] = RandomGenerator.getInt(max);
        intMap[this.sizeSquareMap - 1][0] = RandomGenerator.getInt(max);
        intMap[0][this.sizeSquareMap - 1] = RandomGenerator.getInt(max);
        intMap[this.sizeSquareMap - 1][this.sizeSquareMap - 1] = RandomGenerator.getInt(max);

        this.diamondSquarePhase(intMap, 0, 0, this.power);
        for (int i = 0; i < this.sizeSquareMap; i++) {
            for (int j = 0; j < this.sizeSquareMap; j++) {
                // The comparison is strict, so a height equal to lvl becomes WATER; with lvl 50, a
                // height of 51 is HERB and 50 is WATER.
                if (intMap[i][j] > lvl) {
                    squareTypeMap[i][j] = SquareType.HERB;
                } else {
                    squareTypeMap[i][j] = SquareType.WATER;
                }
            }
        }

        this.normalize(squareTypeMap);

        return squareTypeMap;
    }

    /**
     * Repeats full passes until one pass changes nothing; each change turns HERB into WATER and
     * nothing turns back, so the HERB count falls on every repeated pass and the loop ends.
     */
    private void normalize(SquareType[][] squareTypeMap) {
        boolean end = false;
        while (!end) {
            end = true;
            // remove lonely case of land on x axis
            for (int i = 1; i < this.sizeSquareMap - 1; i++) {
                for (int j = 1; j < this.sizeSquareMap; j++) {
                    if (squareTypeMap[i][j] == SquareType.HERB && squareTypeMap[i - 1][j] == SquareType.WATER
                            && squareTypeMap[i + 1][j] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }
            // remove lonely case of land on y axis
            for (int j = 1; j < this.sizeSquareMap - 1; j++) {
                for (int i = 1; i < this.sizeSquareMap; i++) {
                    if (squareTypeMap[i][j] == SquareType.HERB && squareTypeMap[i][j - 1] == SquareType.WATER
                            && squareTypeMap[i][j + 1] == SquareType.WATER) {
                        squareTypeMap[i][j] = SquareType.WATER;
                        end = false;
                    }
                }
            }
            // remove lonely case of land in lozenge
            for (int i = 0; i < this.sizeSquareMap; i++) {
                for (int j = 0; j < this.sizeSquareMap; j++) {
                    // Counts water among the four diagonal neighbours, ignoring those outside the
                    // grid; two or more turn the cell to water, so (0,0), which has only one
                    // diagonal neighbour, always stays HERB.
                    if (squareTypeMap[i][j] == SquareType.HERB) {
                        int count = 0;
                        if (i != 0 && j != 0 && squareTypeMap[i - 1][j - 1] == SquareType.WATER) {
                            count++;
                        }
                        if (i != 0 && j != this.sizeSquareMap - 1 && squareTypeMap[i - 1][j + 1] == SquareType.WATER) {
                            count++;
                        }
                        if (i != this.sizeSquareMap - 1 && j != 0 && squareTypeMap[i + 1][j - 1] == SquareType.WATER) {
                            count++;
                        }
                        if (i != this.sizeSquareMap - 1 && j != this.sizeSquareMap - 1
                                && squareTypeMap[i + 1][j + 1] == SquareType.WATER) {
                            count++;
                        }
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
     * Fills the centre and the four side midpoints of the square at (firstLine, firstColumn) with
     * side 2^p, then recurses into its quarters with p - 1; p = 0 stops the recursion. Each value
     * is the integer average of its neighbours plus RandomGenerator.getInt(-chaos, chaos).
     */
    private void diamondSquarePhase(int[][] intMap, int firstLine, int firstColumn, int p) {
        if (p > 0) {
            int pow2p = (int) Math.pow(2, p);
            int centerLine = firstLine + pow2p / 2;
            int centerColumn = firstColumn + pow2p / 2;
            // center
            int sum = intMap[firstLine][firstColumn] + intMap[firstLine + pow2p][firstColumn]
                    + intMap[firstLine][firstColumn + pow2p] + intMap[firstLine + pow2p][firstColumn + pow2p];
            int count = 4;
            // Integer division truncates; for example, corners 10, 20, 30 and 41 sum to 101 and
            // average 25 before the offset is added.
            intMap[centerLine][centerColumn] = sum / count + RandomGenerator.getInt(-this.chaos, this.chaos);
            // top
            sum = intMap[centerLine][centerColumn] + intMap[firstLine][firstColumn]
                    + intMap[firstLine][firstColumn + pow2p];
            count = 3;
            // The fourth neighbour is added only when its index lies inside the grid; otherwise
            // the average uses three values.
            if (firstLine - pow2p >= 0) {
                sum += intMap[firstLine - pow2p][centerColumn];
                count++;
            }
            intMap[firstLine][centerColumn] = sum / count + RandomGenerator.getInt(-this.chaos, this.chaos);
            // right
            sum = intMap[centerLine][centerColumn] + intMap[firstLine + pow2p][firstColumn + pow2p]
                    + intMap[firstLine][firstColumn + pow2p];
            count = 3;
            if (firstColumn + 2 * pow2p < this.sizeSquareMap) {
                sum += intMap[centerLine][firstColumn + 2 * pow2p];
                count++;
            }
            intMap[centerLine][firstColumn + pow2p] = sum / count + RandomGenerator.getInt(-this.chaos, this.chaos);
            // bottom
            sum = intMap[centerLine][centerColumn] + intMap[firstLine + pow2p][firstColumn + pow2p]
                    + intMap[firstLine + pow2p][firstColumn];
            count = 3;
            if (firstLine + 2 * pow2p < this.sizeSquareMap) {
                sum += intMap[firstLine + 2 * pow2p][centerColumn];
                count++;
            }
            intMap[firstLine + pow2p][centerColumn] = sum / count + RandomGenerator.getInt(-this.chaos, this.chaos);
            // left
            sum = intMap[centerLine][centerColumn] + intMap[firstLine + pow2p][firstColumn]
                    + intMap[firstLine][firstColumn];
            count = 3;
            if (firstColumn - pow2p >= 0) {
                sum += intMap[centerLine][firstColumn - pow2p];
                count++;
            }
            intMap[centerLine][firstColumn] = sum / count + RandomGenerator.getInt(-this.chaos, this.chaos);

            // Quarters are processed depth-first, and each reuses the centre and midpoints just
            // written as its corners.
            this.diamondSquarePhase(intMap, firstLine, firstColumn, p - 1);
            this.diamondSquarePhase(intMap, firstLine, centerColumn, p - 1);
            this.diamondSquarePhase(intMap, centerLine, firstColumn, p - 1);
            this.diamondSquarePhase(intMap, centerLine, centerColumn, p - 1);
        }
    }
}
