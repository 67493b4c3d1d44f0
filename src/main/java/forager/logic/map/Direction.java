/*
 * Eight neighbour directions: four straight and four diagonal.
 */
package forager.logic.map;

public enum Direction {
    TOP,
    BOTTOM,
    RIGHT,
    LEFT,
    TOPLEFT,
    TOPRIGHT,
    BOTTOMLEFT,
    BOTTOMRIGHT;
}
