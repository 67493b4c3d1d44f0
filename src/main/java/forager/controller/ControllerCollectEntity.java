/*
 * Harvests the entity on a clicked square: each update removes one hit point, and on the hit that
 * leaves exactly zero, every loot entry is added to the player's inventory, taken from the panel
 * at construction, and the entity is removed from both panel and square.
 */
package forager.controller;

import forager.logic.map.Inventory;
import forager.logic.map.entities.Entity;
import forager.logic.map.ressources.RessourceType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

import java.util.HashMap;
import java.util.Map;

/** Gère la récupération d'entité (et le loot) */
public class ControllerCollectEntity {

	private MapContentPane panel;
	private Inventory inventory;
	
	public ControllerCollectEntity(MapContentPane panel) {
		this.panel = panel;
		this.inventory = this.panel.getInventoryPlayer();
	}
	
	public void update(SquareHCI squareHCI) {
		Entity entity = squareHCI.getEntity();
		if(entity != null) {
			entity.removeHP(1);
			if(entity.getHP() == 0) {
				HashMap<RessourceType,Integer> loot = entity.getLoot();
				for(Map.Entry<RessourceType,Integer> entry : loot.entrySet()) {
					this.inventory.add(entry.getKey(),entry.getValue());
				}
				// remove entity from map and view
				this.panel.RemoveEntityAt(squareHCI.getCoordinate());
				// The panel is cleared by coordinate first, then the square drops its entity.
				squareHCI.getSquare().removeEntity();
			}
		}
	}
	
}
