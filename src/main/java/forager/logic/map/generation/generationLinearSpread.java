/*
 * Builds a size-by-size map of HERB and WATER squares whose herb share is steered by the ratio
 * given to the constructor. generate turns the ratio into a band of herb counts. powerSpread then
 * seeds four herb hearts near the quarter points, and spreadPhase adds one herb at a time on the
 * empty square that valuation scores highest. normalize cleans the grid by thinning
 * one-square-wide strips and diagonal-only joins and filling lone water holes. Each cell then goes
 * through SquareFactory into the Map; generate must set size before the private helpers run.
 */
package forager.logic.map.generation;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;

public class generationLinearSpread implements generationAlgorithm {
  private int chaos;
  private int lvl;
  private int max;
  private int min;
  private int size;
  /**
   * Target fraction of the grid that should become herb; generate widens it by 0.1 on each side to
   * get min and max.
   */
  private double ratio;

  public generationLinearSpread(double ratio) {

    this.ratio = ratio;
    this.size = 0;
  }

  @Override
  public Map generate(int size) {

    this.size = size;

    // For ratio 0.5 and size 20: max = (int)(0.6 * 400) = 240 and min = (int)(0.4 * 400) = 160.
    this.max = (int) ((this.ratio + 0.1) * size * size);
    this.min = (int) ((this.ratio - 0.1) * size * size);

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
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        intMap[i][j] = 0;
      }
    }
    // place 4 heart, the jitter kept small enough for the grid
    int jitter = Math.min(3, size - 1 - 3 * size / 4);
    // 3 * size / 4 is (3 * size) / 4 by precedence; for size 20 the jitter is min(3, 19 - 15) = 3,
    // which leaves room between 15 and the last index 19. Each heart gets a strength from
    // RandomGenerator.getInt(1, 30) that valuation later reads through val1.
    intMap[size / 4 + RandomGenerator.getInt(-jitter, jitter)][size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
    intMap[3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)][size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
    intMap[size / 4 + RandomGenerator.getInt(-jitter, jitter)][3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);
    intMap[3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)][3 * size / 4 + RandomGenerator.getInt(-jitter, jitter)] = RandomGenerator.getInt(1, 30);

    // The four hearts already count as herbs, so they are taken off the number drawn between min
    // and max.
    int nbHerb = RandomGenerator.getInt(min, max) - 4;

    spreadPhase(intMap, nbHerb);

    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        // Only the sign matters here: any placed strength becomes HERB and the untouched zeros
        // become WATER.
        if (intMap[i][j] > 0) {
          squareType[i][j] = SquareType.HERB;
        } else {
          squareType[i][j] = SquareType.WATER;
        }
      }
    }
    return squareType;
  }

  private void spreadPhase(int[][] intMap, int nbHerb) {
    // Each pass adds one herb and rescans all size * size squares to pick it.
    for (int n = 0; n < nbHerb; n++) {
      int line = 0;
      int column = 0;
      // Local best score, shadowing the max field; starting at -1 lets the first scored empty
      // square win, and the strict > keeps the earliest square in scan order on ties.
      int max = -1;
      // find the best square without an herb
      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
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
      // The new herb gets its own random strength, which feeds the val1 term of its empty
      // neighbours in later passes.
      intMap[line][column] = RandomGenerator.getInt(1, 30);
    }
  }

  /**
   * @param line    the line of the square in the map
   * @param column  the column of the square in the map
   * @param intMap the map
   * @return a estimation of the value of the square for a future herb
   */
  private int valuation(int line, int column, int[][] intMap) {
    int val1 = 0; // highest value among the 4 neighbours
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

    // Both windows are clipped to the grid, and spreadPhase scores only empty squares, so the
    // square never counts itself.
    int radius2 = 2;
    int val2 = 0; // number of herb in the radius2 square
    for (int i = Math.max(0, line - radius2); i < Math.min(size, line + radius2 + 1); i++) {
      for (int j = Math.max(0, column - radius2); j < Math.min(size, column+ radius2 + 1); j++) {
        if (intMap[i][j] > 0) {
          val2++;
        }
      }
    }

    int radius3 = 4;
    int val3 = 0; // number of herb in the radius3 square
    for (int i = Math.max(0, line - radius3); i < Math.min(size, line + radius3 + 1); i++) {
      for (int j = Math.max(0, column - radius3); j < Math.min(size, column+ radius3 + 1); j++) {
        if (intMap[i][j] > 0) {
          val3++;
        }
      }
    }

    // distance to the nearest border
    int val4 = Math.min(Math.min(Math.min(line, column), size - 1 - line), size - 1 - column);

    // the total value
    int total = 4 * val1 + 2 * val2 - 4 * val3 / 3 + 2 * val4 + RandomGenerator.getInt(6);

    // Example: a square whose strongest neighbour is 20, with 3 herbs in the 5-by-5 window, 6 in
    // the 9-by-9 window and 5 squares from the border, scores 80 + 6 - 8 + 10 = 88 plus the random
    // term. Here 4 * val3 / 3 is integer division of 4 * val3. A strong neighbour and distance
    // from the border raise the score, while crowding in the wide window lowers it.
    return total;
  }

  // For each line, if we find a heart alone (no others heart above and
  // below),
  // we delete it
  private void normalize(SquareType[][] squareTypeMap) {

    // This phase only turns herbs into water, so every pass that sets end to false lowers the herb
    // count and the loop stops after a pass with no change. The vertical test skips rows 0 and
    // size - 1, and the horizontal test skips the first and last columns, because those squares
    // lack one of the two neighbours.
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

      // An interior herb whose two corners on one diagonal are water while the two on the other
      // diagonal are herb becomes water; the two if blocks cover both diagonal directions.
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

    // This phase only adds herbs: an interior water square with herb on all four sides becomes
    // herb. It repeats because a filled square can complete the ring around a neighbouring hole,
    // and it ends because the water count drops on every changing pass.
    end = false;

    while (!end) {
      end = true;

      for (int i = 1; i < size - 1; i++) {
        for (int j = 1; j < size - 1; j++) {
          if (squareTypeMap[i][j] == SquareType.WATER) {
            if ((squareTypeMap[i - 1][j] == SquareType.HERB)
                && (squareTypeMap[i + 1][j] == SquareType.HERB)
                && (squareTypeMap[i][j - 1] == SquareType.HERB)
                && (squareTypeMap[i][j + 1] == SquareType.HERB)) {
              squareTypeMap[i][j] = SquareType.HERB;
              end = false;
            }
          }
        }
      }
    }

  }
}
