/*
 * Abstract base for map entities: it holds hit points and the origin square, clamps damage at
 * zero, and leaves the type, loot, build requirement and the building and collectable flags to
 * subclasses.
 */
package forager.logic.map.entities;

import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.HashMap;

public abstract class Entity {
    private int hp;
    private Square originSquare;

    public Entity(int hp, Square square) {
        this.hp = hp;
        this.originSquare = square;
    }

    public abstract EntityType getType();

    /*
     * return a list of ressources (type, quantité) that the entity leaves when
     * destroyed
     */
    public abstract HashMap<RessourceType, Integer> getLoot();

    public int getHP() {
        return this.hp;
    }

    /**
     * Never lets hp fall below 0; for example, hp 2 with quantity 5 gives 0.
     */
    public void removeHP(int quantity) {
        this.hp = Math.max(this.hp - quantity, 0);
    }

    public abstract boolean isBuilding();

    public abstract boolean isCollectable();

    public Square getOriginSquare() {
        return this.originSquare;
    }

    public abstract HashMap<RessourceType, Integer> requirement();

    /**
     * These default crafting-order methods ignore orders and return null; only buildings override
     * them with a real queue.
     */
    public void addCraftingOrder(RessourceType ressource) {
    }

    public RessourceType pullCraftingOrder() {
        return null;
    }

    public RessourceType getFirstCraftingOrder() {
        return null;
    }

}
