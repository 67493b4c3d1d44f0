/*
 * Furnace building with 1 hit point that costs 10 STONE and leaves 2 IRONORE when destroyed.
 */
package forager.logic.map.entities.entitiesbuilding;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityFurnace extends EntityBuilding {

    public EntityFurnace(Square squareBottomLeft) {
        super(1, squareBottomLeft);
    }

    @Override
    public EntityType getType() {
        return EntityType.FURNACE;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // Loot is rebuilt on each call, so callers may change the returned map without affecting
        // the furnace.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.IRONORE, 2);
        return res;
    }

    @Override
    public HashMap<RessourceType, Integer> requirement() {
        HashMap<RessourceType, Integer> requirement = new HashMap<RessourceType, Integer>();
        // There is only one cost entry, STONE, unlike the forge's two.
        requirement.put(RessourceType.STONE, 10);
        return requirement;
    }
}
