package forager.logic.map.square;

import forager.logic.map.Coordinate;

/**
 * This class represents an WaterSquare
 */
public class SquareWater extends Square {

  /**
   * Create a new WaterSquare
   * @param coordinate the coordinates of the Square in the map
   * @see Square
   * @see Coordinate
   * @see forager.logic.map.Map
   */
  public SquareWater(Coordinate coordinate) {
    super(coordinate);
  }

  @Override
  public SquareType getType() {
    // Generation skips water squares, so they never hold entities from it.
    return SquareType.WATER;
  }

  @Override
  public boolean isLand() {
    // Never land, so isFree is always false here.
    return false;
  }
}
