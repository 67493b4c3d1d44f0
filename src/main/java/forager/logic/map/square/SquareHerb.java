package forager.logic.map.square;

import forager.logic.map.Coordinate;

/**
 * This class represents a Herb Square
 */
public class SquareHerb extends Square {

  /**
   * Create a new HerbSquare
   * @param coordinate the coordinates in the map
   * @see Square
   * @see Coordinate
   * @see forager.logic.map.Map
   */
  public SquareHerb(Coordinate coordinate) {
    super(coordinate);
  }

  @Override
  public SquareType getType() {
    // Generation code tests this type to choose where entities may go.
    return SquareType.HERB;
  }

  @Override
  public boolean isLand() {
    // Herb is land, so an empty herb square counts as free.
    return true;
  }

}
