/*
 * Iron deposit with 3 hit points that leaves 2 IRONORE when destroyed, the same loot the two
 * buildings give.
 */
package forager.logic.map.entities.entitiesressource;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityIron extends EntityRessource {

    public EntityIron(Square square) {
        super(3, square);
    }

    @Override
    public EntityType getType() {
        return EntityType.IRON;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // A new map on each call, with one entry mapping IRONORE to 2.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.IRONORE, 2);
        return res;
    }

}
