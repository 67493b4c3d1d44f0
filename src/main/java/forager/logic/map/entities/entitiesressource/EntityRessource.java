/*
 * Shared base for harvestable nodes: each is collectable, not a building and has a null build
 * requirement, so subclasses supply only hit points, type and loot.
 */
package forager.logic.map.entities.entitiesressource;

import forager.logic.map.entities.Entity;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public abstract class EntityRessource extends Entity {
    public EntityRessource(int hp, Square square) {
        super(hp, square);
    }

    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean isCollectable() {
        return true;
    }

    @Override
    public HashMap<RessourceType, Integer> requirement() {
        return null;
    }
}
