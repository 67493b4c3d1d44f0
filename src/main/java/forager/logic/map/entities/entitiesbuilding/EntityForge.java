/*
 * Forge building with 1 hit point: building it costs 4 STONE and 4 IRONINGOT, and destroying it
 * leaves 2 IRONORE.
 */
package forager.logic.map.entities.entitiesbuilding;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityForge extends EntityBuilding {

    public EntityForge(Square squareBottomLeft) {
        super(1, squareBottomLeft);
    }

    @Override
    public EntityType getType() {
        return EntityType.FORGE;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // Builds a new map on each call, so a caller that changes the result does not alter later
        // loot.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.IRONORE, 2);
        return res;
    }

    @Override
    public HashMap<RessourceType, Integer> requirement() {
        // Both costs live in the same map as two entries, one for each resource type.
        HashMap<RessourceType, Integer> requirement = new HashMap<RessourceType, Integer>();
        requirement.put(RessourceType.STONE, 4);
        requirement.put(RessourceType.IRONINGOT, 4);
        return requirement;
    }

}
