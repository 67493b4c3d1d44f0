/*
 * Player entity with 10 hit points: it is neither a building nor collectable, drops nothing and
 * has no build requirement.
 */
package forager.logic.map.entities.entitiesplayer;

import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityPlayer extends Entity {

    public EntityPlayer(Square square) {
        super(10, square);
    }

    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public HashMap<RessourceType, Integer> getLoot() {
        // Returns an empty map, not null, so code that loops over a player's loot simply adds
        // nothing.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        return res;
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean isCollectable() {
        return false;
    }

    @Override
    public HashMap<RessourceType, Integer> requirement() {
        // Returns null rather than an empty map, so callers must check before reading costs.
        return null;
    }

}
