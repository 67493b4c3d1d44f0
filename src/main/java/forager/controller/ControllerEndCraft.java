package forager.controller;

import forager.logic.map.Inventory;
import forager.logic.map.entities.Entity;
import forager.logic.map.ressources.RessourceType;

/** Gère la fin d'un craft (ajoute le résultat dans l'inventaire du joueur) */
public class ControllerEndCraft {

	private Inventory inventory;
	
	public ControllerEndCraft(Inventory inventory) {
		this.inventory = inventory;
	}
	
	public void update(Entity entity) {
		// Each finished craft yields exactly one unit of the resource taken from the entity's
		// order queue.
		RessourceType ressource = entity.pullCraftingOrder();
		this.inventory.add(ressource, 1);
	}
	
}
