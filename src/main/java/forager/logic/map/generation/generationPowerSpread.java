/*
 * Builds a size-by-size HERB/WATER map as one blob grown from a randomly shifted centre.
 * powerSpread gives the centre a strength drawn between min and max. spreadPhase passes strength
 * outward to zero-valued neighbours, each step subtracting RandomGenerator.getInt(chaos), and
 * squares whose final strength exceeds lvl become HERB. normalize then thins one-square-wide
 * strips and diagonal-only joins before generate wraps each cell with SquareFactory into the Map.
 */
package forager.logic.map.generation;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

public class generationPowerSpread implements generationAlgorithm {
  private int chaos;
  /**
   * Strength a square must exceed to become HERB; squares at or below it, including unreached
   * zeros and negative values, become WATER.
   */
  private int lvl;
  /**
   * min and max bound the random strength given to the centre square.
   */
  private int max;
  private int min;
  private int size;

  public generationPowerSpread(int chaos, int lvl, int min, int max) {

    this.chaos = chaos;
    this.lvl = lvl;
    this.max = max;
    this.min = min;
    this.size = 0;
  }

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

  private SquareType[][] powerSpread() {
    SquareType[][] squareType = new SquareType[size][size];
    int[][] intMap = new int[size][size];
    boolean[][] activeMap = new boolean[size][size];
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        activeMap[i][j] = false;
        intMap[i][j] = 0;
      }
    }

    // The centre is shifted by up to 3 either way, less on a map too small to keep it inside the
    // grid.
    int jitter = Math.min(3, (size - 1) / 2);
    // For size 20 the jitter is min(3, 9) = 3, so the centre moves from index 10 by up to the
    // jitter on each axis.
    int line = size / 2 + RandomGenerator.getInt(-jitter, jitter);
    int column = size / 2 + RandomGenerator.getInt(-jitter, jitter);
    intMap[line][column] = RandomGenerator.getInt(this.min, this.max);
    activeMap[line][column] = true;

    spreadPhase(intMap, activeMap);

    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        if (intMap[i][j] > this.lvl) {
          squareType[i][j] = SquareType.HERB;
        } else {
          squareType[i][j] = SquareType.WATER;
        }
      }
    }
    return squareType;
  }

  /*
   * Le but de cette fonction est de propager les valeurs des cases actives
   * jusqu'a ce qu'aucune nouvelle case ne devienne positive.
   *
   */
  private void spreadPhase(int[][] intMap, boolean[][] activeMap) {
    boolean end = false;
    // Repeats until a full scan activates nothing new. A square activated below or to the right of
    // the scan position is handled in the same scan; one above or to the left waits for the next
    // scan.
    while (!end) {
      end = true;
      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          if (activeMap[i][j]) {
            // A neighbour is written only while it is still 0, so the first active square to reach
            // it fixes its strength. A result of 0 or less stays inactive, and a negative one is
            // never rewritten. If every draw were 10, a centre of 50 would give 40, 30, 20 and 10
            // on successive rings, and the next ring would get 0 and stop; with lvl 15, herb would
            // reach three squares out.
            if (i > 0 && intMap[i - 1][j] == 0) {
              intMap[i - 1][j] = intMap[i][j] - RandomGenerator.getInt(this.chaos);
              if (intMap[i - 1][j] > 0) {
                activeMap[i - 1][j] = true;
                end = false;
              }
            }
            if (i < size - 1 && intMap[i + 1][j] == 0) {
              intMap[i + 1][j] = intMap[i][j] - RandomGenerator.getInt(this.chaos);
              if (intMap[i + 1][j] > 0) {
                activeMap[i + 1][j] = true;
                end = false;
              }
            }
            if (j > 0 && intMap[i][j - 1] == 0) {
              intMap[i][j - 1] = intMap[i][j] - RandomGenerator.getInt(this.chaos);
              if (intMap[i][j - 1] > 0) {
                activeMap[i][j - 1] = true;
                end = false;
              }
            }
            if (j < size - 1 && intMap[i][j + 1] == 0) {
              intMap[i][j + 1] = intMap[i][j] - RandomGenerator.getInt(this.chaos);
              if (intMap[i][j + 1] > 0) {
                activeMap[i][j + 1] = true;
                end = false;
              }
            }
            // The square has spread to its neighbours and is no longer active.
            activeMap[i][j] = false;
          }
        }
      }
    }
  }

  // For each line, if we find a heart alone (no others heart above and
  // below),
  // we delete it
  private void normalize(SquareType[][] squareTypeMap) {

    // Herbs only turn to water here, so each pass that clears end lowers the herb count, and the
    // loop ends after a pass with no change. The edge rows and columns are skipped by the test
    // that needs neighbours on both sides.
    boolean end = false;

    while (!end) {

      end = true;

      for (int i = 1; i < size - 1; i++) {
        for (int j = 0; j < size; j++) {
          if (squareTypeMap[i][j] == SquareType.HERB) {
            if ((squareTypeMap[i - 1][j] == SquareType.WATER)
                && (squareTypeMap[i + 1][j] == SquareType.WATER)) {
              squareTypeMap[i][j] = SquareType.WATER;
              end = false;
            }
          }
        }
      }

      for (int j = 1; j < size - 1; j++) {
        for (int i = 0; i < size; i++) {
          if (squareTypeMap[i][j] == SquareType.HERB) {
            if ((squareTypeMap[i][j - 1] == SquareType.WATER)
                && (squareTypeMap[i][j + 1] == SquareType.WATER)) {
              squareTypeMap[i][j] = SquareType.WATER;
              end = false;
            }
          }
        }
      }

      // An interior herb lying on a herb diagonal, with both corners of the other diagonal water,
      // becomes water. The two if blocks cover both diagonal directions.
      for (int i = 1; i < size - 1; i++) {
        for (int j = 1; j < size - 1; j++) {
          if (squareTypeMap[i][j] == SquareType.HERB) {
            if ((squareTypeMap[i - 1][j - 1] == SquareType.WATER)
                && (squareTypeMap[i + 1][j + 1] == SquareType.WATER)
                && (squareTypeMap[i - 1][j + 1] == SquareType.HERB)
                && (squareTypeMap[i + 1][j - 1] == SquareType.HERB)) {
              squareTypeMap[i][j] = SquareType.WATER;
              end = false;
            }
            if ((squareTypeMap[i - 1][j - 1] == SquareType.HERB)
                && (squareTypeMap[i + 1][j + 1] == SquareType.HERB)
                && (squareTypeMap[i - 1][j + 1] == SquareType.WATER)
                && (squareTypeMap[i + 1][j - 1] == SquareType.WATER)) {
              squareTypeMap[i][j] = SquareType.WATER;
              end = false;
            }
          }
        }
      }

    }
  }

}
