/*
 * Base for buildings: marks them as buildings and not collectable, and keeps a first-in, first-out
 * queue of crafting orders that add appends to, pull removes from the front and getFirst only
 * peeks at.
 */
package forager.logic.map.entities.entitiesbuilding;

import forager.logic.map.entities.Entity;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;

import java.util.ArrayList;

public abstract class EntityBuilding extends Entity {

    /**
     * The front of the list is the next order; duplicates are kept, so adding WOOD twice queues
     * two orders.
     */
    private ArrayList<RessourceType> craftingOrders = new ArrayList<>();

    public EntityBuilding(int hp, Square squareBottomLeft) {
        super(hp, squareBottomLeft);
    }

    @Override
    public boolean isBuilding() {
        return true;
    }

    @Override
    public boolean isCollectable() {
        return false;
    }

    @Override
    public RessourceType pullCraftingOrder() {
        RessourceType ressource = null;
        // An empty queue yields null rather than throwing.
        if (!this.craftingOrders.isEmpty()) {
            ressource = this.craftingOrders.get(0);
            this.craftingOrders.remove(0);
        }
        return ressource;
    }

    @Override
    public void addCraftingOrder(RessourceType ressource) {
        this.craftingOrders.add(ressource);
    }

    @Override
    public RessourceType getFirstCraftingOrder() {
        RessourceType ressource = null;
        if (!this.craftingOrders.isEmpty()) {
            ressource = this.craftingOrders.get(0);
        }
        return ressource;
    }

}
