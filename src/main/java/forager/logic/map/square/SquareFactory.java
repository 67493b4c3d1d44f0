package forager.logic.map.square;

import forager.logic.map.Coordinate;

/**
 * This class represent the factory to create a square
 */
public class SquareFactory {

  /**
   * Create a new square of the specific type
   * @param coordinate the coordinate of the square in the map
   * @param type the type of the square to create
   * @return the new square
   * @see SquareType
   */
  public static Square create(Coordinate coordinate, SquareType type) {
    // Stays null for any type without a case, so callers get null rather than an exception.
    Square res = null;
    switch (type) {
      case WATER:
        res = new SquareWater(coordinate);
        break;
      case HERB:
        res = new SquareHerb(coordinate);
        break;
      default:
        break;
    }

    return res;
  }

  /**
   * Create a new square of the specific type
   * @param line the line of the square in the map
   * @param column the column of the square in the map
   * @param type the type of the square to create
   * @return the new square
   * @see SquareType
   */
  public static Square create(int line, int column, SquareType type) {
    // Shortcut that wraps line and column into a new Coordinate.
    return create(new Coordinate(line, column), type);
  }
}
