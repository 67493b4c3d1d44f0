package forager.logic.map.square;

/**
 * An enumarion representing the different type of a Square
 */
public enum SquareType {
  /**
   * Each value needs a case in SquareFactory, or create returns null for it.
   */
  WATER,
  HERB
}
