/*
 * Gold deposit with 3 hit points that leaves 2 GOLDORE when destroyed; its collectable status
 * comes from EntityRessource.
 */
package forager.logic.map.entities.entitiesressource;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityGold extends EntityRessource {

    public EntityGold(Square square) {
        super(3, square);
    }

    @Override
    public EntityType getType() {
        return EntityType.GOLD;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // A new map on each call, holding the single GOLDORE entry.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.GOLDORE, 2);
        return res;
    }

}
