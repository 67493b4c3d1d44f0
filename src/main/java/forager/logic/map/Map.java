/*
 * Stores the world as squares keyed by Coordinate, with the side length kept separately. getSquare
 * builds a new Coordinate for each lookup, so it depends on Coordinate's equals and hashCode.
 * build places one building entity over a 2×2 block. toString flattens the grid into one letter
 * per square.
 */
package forager.logic.map;

import forager.logic.Settings;
import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;

import java.util.Collection;
import java.util.HashMap;

public class Map {
    
    /**
     * Lookups need no fixed array, and a coordinate that was never added returns null.
     */
    private HashMap<Coordinate, Square> squares;
    private int size;

    public Map(int size) {
        this.squares = new HashMap<>();
        this.size = size;
    }

    public void addSquare(Square square){
        this.squares.put(square.getCoordinate(), square);
    }

    public int getSize() {
        return this.size;
    }

    public Square getSquare(int line, int column) {
        return this.squares.get(new Coordinate(line, column));
    }

    public Collection<Square> getSquares() {
        return this.squares.values();
    }

    /**
     * The given square is the bottom-left corner; its right, top and top-right neighbours complete
     * the block. The same entity object is added to all four squares only if every square exists
     * and is free. Otherwise nothing changes and false is returned, as it also is for a null or
     * non-building entity.
     */
    public boolean build(Entity entity, Square square) {
        boolean isPossible = false;
        
        if (entity!= null && entity.isBuilding()) {
            Square squareBL, squareBR, squareTL, squareTR;

            squareBL = square;
            squareBR = squares.get(square.getCoordinate().get(Direction.RIGHT));
            squareTL = squares.get(square.getCoordinate().get(Direction.TOP));
            squareTR = squares.get(square.getCoordinate().get(Direction.TOPRIGHT));

            // Null neighbours occur at the map edge, where the block would stick out of the grid.
            if (squareBL != null && squareBR != null && squareTL != null && squareTR!=null) {
                if(squareBL.isFree() && squareBR.isFree() && squareTL.isFree() && squareTR.isFree()){
                    isPossible = true;
                    squareBL.addEntity(entity);
                    squareBR.addEntity(entity);
                    squareTL.addEntity(entity);
                    squareTR.addEntity(entity);
                }
            }
        }
        return isPossible;
    }

    @Override
    public String toString() {
        String res = "";
        // Iterates over Settings.getSize(), not this map's size, with i as the line and j as the
        // column. Rows are not separated, so a 2×2 map gives a four-letter string.
        for (int i = 0; i < Settings.getSize(); i++) {
            for (int j = 0; j < Settings.getSize(); j++) {
                Square square = this.getSquare(i, j);
                if (square.getType() == SquareType.WATER) {
                    res += "W";
                    
                } else {
                    // H marks land with no entity or with an entity of any type other than the
                    // four listed resources.
                    if (square.getEntity() == null) {
                        res += "H";
                    } else if (square.getEntity().getType() == EntityType.TREE) {
                        res += "T";
                    } else if (square.getEntity().getType() == EntityType.ROCK) {
                        res += "R";
                    } else if (square.getEntity().getType() == EntityType.IRON) {
                        res += "I";
                    } else if (square.getEntity().getType() == EntityType.GOLD) {
                        res += "G";
                    } else {
                        res += "H";
                    }
                }
            }

        }
        return res;
    }
}
