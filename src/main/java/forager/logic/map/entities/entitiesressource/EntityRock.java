/*
 * Rock node with 2 hit points that leaves 1 STONE; with removeHP(1) per hit, it reaches 0 after
 * two hits.
 */
package forager.logic.map.entities.entitiesressource;

import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public class EntityRock extends EntityRessource {

    public EntityRock(Square square) {
        super(2, square);
    }

    @Override
    public EntityType getType() {
        return EntityType.ROCK;
    }

    @Override
    public HashMap<RessourceType, Integer> getLoot() {
        // A new single-entry map, mapping STONE to 1, on each call.
        HashMap<RessourceType, Integer> res = new HashMap<>();
        res.put(RessourceType.STONE, 1);
        return res;
    }

}
