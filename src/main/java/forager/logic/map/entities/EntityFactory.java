/*
 * Maps each EntityType value to its concrete entity class and builds it on the given square, so
 * callers create entities from a type without naming subclasses.
 */
package forager.logic.map.entities;

import forager.logic.map.entities.entitiesbuilding.EntityForge;
import forager.logic.map.entities.entitiesbuilding.EntityFurnace;
import forager.logic.map.entities.entitiesplayer.EntityPlayer;
import forager.logic.map.entities.entitiesressource.EntityGold;
import forager.logic.map.entities.entitiesressource.EntityIron;
import forager.logic.map.entities.entitiesressource.EntityRock;
import forager.logic.map.entities.entitiesressource.EntityTree;
import forager.logic.map.square.Square;

public class EntityFactory {

    /**
     * Returns a new entity whose origin square is the given square; each of the seven enum values
     * has its own case.
     */
    public static Entity create(EntityType type, Square square) {
        Entity res = null;
        switch (type) {
        case PLAYER:
            res = new EntityPlayer(square);
            break;
        case TREE:
            res = new EntityTree(square);
            break;
        case ROCK:
            res = new EntityRock(square);
            break;
        case IRON:
            res = new EntityIron(square);
            break;
        case GOLD:
            res = new EntityGold(square);
            break;
        case FURNACE:
            res = new EntityFurnace(square);
            break;
        case FORGE:
            res = new EntityForge(square);
            break;
        // Only a type without a case reaches this branch, and res stays null; a null type makes
        // the switch throw NullPointerException instead.
        default:
            break;
        }
        return res;
    }
}
