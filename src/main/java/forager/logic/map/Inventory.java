/*
 * Counts the player's resources in observable JavaFX integer properties. Every RessourceType gets
 * a zero entry at construction, so lookups by type never find a missing entry. Removal is addition
 * of a negated quantity and is not checked, so callers should test contains first. The map
 * versions of contains and remove apply the single-type versions to each entry.
 */
package forager.logic.map;

import forager.logic.map.ressources.RessourceType;

import java.util.HashMap;

import javafx.beans.property.SimpleIntegerProperty;

public class Inventory {
    private HashMap<RessourceType, SimpleIntegerProperty> ressources;
    
    public Inventory(){
        ressources = new HashMap<RessourceType, SimpleIntegerProperty>();
        for(RessourceType ressource : RessourceType.values())
        {
            ressources.put(ressource, new SimpleIntegerProperty(0));
        }
    }

    public void add(RessourceType ressource, int quantity) {
        ressources.get(ressource).set(ressources.get(ressource).getValue() + quantity);
    }

    public void remove(RessourceType ressource, int quantity) {
        add(ressource, -quantity);
    }

    public void remove(HashMap<RessourceType, Integer> ressources) {
        for (HashMap.Entry<RessourceType, Integer> entry : ressources.entrySet()) {
            remove(entry.getKey(), entry.getValue());
        }
    }

    public boolean contains(RessourceType ressource, int quantity) {
        // True when the stock covers the quantity: with 3 held, asking for 3 gives true and asking
        // for 4 gives false.
        return quantity <= ressources.get(ressource).getValue();
    }

    public boolean contains(HashMap<RessourceType, Integer> ressources) {
        // Starts true, so an empty requirement map is always satisfied; the loop checks every
        // entry even after a miss.
        boolean contains = true;
        for (HashMap.Entry<RessourceType, Integer> entry : ressources.entrySet()) {
            if (!contains(entry.getKey(), entry.getValue()))
                contains = false;
        }
        return contains;
    }
    
    /**
     * Returns the live property, so bound views update on each add or remove.
     */
    public SimpleIntegerProperty ressourceQuantityProperty(RessourceType ressource) {
        return ressources.get(ressource);
    }
  
}
