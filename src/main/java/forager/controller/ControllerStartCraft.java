/*
 * Queues a craft on a building: update runs its checks in a fixed order (a building present, a
 * recipe existing, the building type matching, the inventory holding the recipe) and throws the
 * exception of the first that fails; on success it adds the crafting order, removes the
 * ingredients from the player's inventory and refreshes the entity on the panel.
 */
package forager.controller;

import forager.exception.exceptioncraft.ExceptionCraftImpossible;
import forager.exception.exceptioncraft.ExceptionCraftNoBuilding;
import forager.exception.exceptioncraft.ExceptionCraftNotEnoughRessources;
import forager.exception.exceptioncraft.ExceptionCraftNotTheRightBuilding;
import forager.exception.exceptioncraft.ExceptionCraftRessourceNotCraftable;
import forager.logic.map.Inventory;
import forager.logic.map.ressources.RessourceType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

/** Contrôleur pour le craft d'une ressource */
public class ControllerStartCraft {

	private MapContentPane panel;
	private Inventory inventory;
	
	public ControllerStartCraft(MapContentPane panel) {
		this.panel = panel;
		this.inventory = this.panel.getInventoryPlayer();
	}
	
	public void update(SquareHCI squareHCI,RessourceType ressourceToCraft) throws ExceptionCraftImpossible {
		// A missing entity and a non-building entity both raise ExceptionCraftNoBuilding.
		if(squareHCI.getEntity() == null) {
			throw new ExceptionCraftNoBuilding(ressourceToCraft);
		} else if(!squareHCI.getEntity().isBuilding()) {
			throw new ExceptionCraftNoBuilding(ressourceToCraft);
		} else if(ressourceToCraft.getRecipe() == null) {
			throw new ExceptionCraftRessourceNotCraftable(ressourceToCraft);
		} else if(!ressourceToCraft.getBuilding().equals(squareHCI.getEntity().getType())) {
			throw new ExceptionCraftNotTheRightBuilding(ressourceToCraft);
		} else if(!this.inventory.contains(ressourceToCraft.getRecipe())) {
			throw new ExceptionCraftNotEnoughRessources(ressourceToCraft);
		} else {
			squareHCI.getEntity().addCraftingOrder(ressourceToCraft);
			this.inventory.remove(ressourceToCraft.getRecipe());
			this.panel.updateEntity(squareHCI.getEntity());
		}
	}
	
}
