package forager.logic.map;

/**
 * This class represents the coordinate of a square in the map
 */
public class Coordinate {
  /**
   * Lines grow downward and columns grow to the right.
   */
  private int line;
  private int column;

  /**
   * Create a new coordinate
   * @param line the line in the map
   * @param column the column in the map
   */
  public Coordinate(int line, int column) {
    this.line = line;
    this.column = column;
  }

  /**
   * Get the line
   * @return the line in the map
   */
  public int getLine() {
    return line;
  }

  /**
   * Get the column
   * @return the column in the map
   */
  public int getColumn() {
    return column;
  }

  /**
   * Get the coordinate of the neighbour in the given direction
   * @param direction the direction of the neighbour
   * @return the coordinate of the neighbour, which may lie outside the map
   * @see Direction
   */
  public Coordinate get(Direction direction) {
    // Diagonals change both the line and the column. No bounds are checked, so a square on the
    // edge gives an off-map neighbour such as -1|0.
    int newLine = line;
    int newColumn = column;
    switch (direction) {
      case TOP:
        newLine--;
        break;
      case BOTTOM:
        newLine++;
        break;
      case RIGHT:
        newColumn++;
        break;
      case LEFT:
        newColumn--;
        break;
      case TOPLEFT:
        newLine--;
        newColumn--;
        break;
      case TOPRIGHT:
        newLine--;
        newColumn++;
        break;
      case BOTTOMLEFT:
        newLine++;
        newColumn--;
        break;
      case BOTTOMRIGHT:
        newLine++;
        newColumn++;
        break;
      // An unlisted direction returns a new coordinate equal to this one.
      default:
        break;
    }
    return new Coordinate(newLine, newColumn);
  }

  /**
   * Get the euclidean distance to another coordinate, in squares
   * @param coordinate the other coordinate
   * @return the distance between the two coordinates
   */
  public double distance(Coordinate coordinate) {
    // Diagonal steps are not counted as 1: 0|0 to 1|1 gives about 1.414, and 0|0 to 3|4 gives 5.0.
    return Math.hypot(line - coordinate.line, column - coordinate.column);
  }

  @Override
  public boolean equals(Object object) {
    // Two coordinates are equal when they point to the same square, so they can key a HashMap.
    if (!(object instanceof Coordinate)) {
      // A null argument also ends here, because instanceof is false for null.
      return false;
    }
    Coordinate coordinate = (Coordinate) object;
    return line == coordinate.line && column == coordinate.column;
  }

  @Override
  public int hashCode() {
    // This agrees with equals. Collisions such as 0|31 and 1|0 (both 31) are still told apart by
    // equals.
    return 31 * line + column;
  }

  /**
   * The form sent to the AI: the line and the column joined by the protocol's separator, as 40|31
   * @return the coordinate as text
   */
  @Override
  public String toString() {
    return line + "|" + column;
  }
}
