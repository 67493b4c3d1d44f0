/*
 * Tree node with 1 hit point that leaves 1 WOOD, so any removeHP of 1 or more brings it to 0 at
 * once.
 */
package forager.logic.map.entities.entitiesressource;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityTree extends EntityRessource {

    public EntityTree(Square square) {
        super(1, square);
    }

    @Override
    public EntityType getType() {
        return EntityType.TREE;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // A new single-entry map, mapping WOOD to 1, on each call.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.WOOD, 1);
        return res;
    }

}
