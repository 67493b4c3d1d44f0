package forager.logic.map.square;

import forager.logic.map.Coordinate;
import forager.logic.map.entities.Entity;

/**
 * This class represents an abstract Square
 */
abstract public class Square {
  private Coordinate coordinate;
  /**
   * A square holds at most one entity, and null means it is empty.
   */
  private Entity entity;

  /**
   * Create a new square
   * @param coordinate the coordinate in the map
   */
  public Square(Coordinate coordinate) {
    this.coordinate = coordinate;
    this.entity = null;
  }

  /**
   * Get the square's coordinate
   * @return the coordinate in the map
   */
  public Coordinate getCoordinate() {
    return coordinate;
  }

  /**
   * Get the square's type
   * @return the type of the square
   * @see SquareType
   */
  public abstract SquareType getType();

  /**
   * Add an entity to the square
   * @param entity the entity to add
   * @see Entity
   */
  public void addEntity(Entity entity) {
    // Replaces any entity already present without warning; callers check getEntity or isFree
    // first.
    this.entity = entity;
  }

  /**
   * Get the entity of the square
   * @return the entity or null
   * @see Entity
   */
  public Entity getEntity() {
    return entity;
  }

  /**
   * Remove the entity of the square
   */
  public void removeEntity() {
    this.entity = null;
  }

  /**
   * Check if this square is lands
   * @return true if this square is lands, else false
   */
  public abstract boolean isLand();

  /**
   * Check if this square is free of entity
   * @return true if the square is free, else false
   */
  public boolean isFree() {
    // Water squares are never free, even when they hold no entity.
    return entity == null && isLand();
  }
}
