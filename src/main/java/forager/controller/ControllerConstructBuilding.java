/*
 * Places a building for the player: update creates the entity from its type on the target square,
 * checks the inventory against its requirement, asks the map to build it, and only then deducts
 * the requirement and shows the entity on the panel.
 */
package forager.controller;

import forager.exception.exceptionconstruction.ExceptionConstructionImpossible;
import forager.exception.exceptionconstruction.ExceptionContructionDestinationBusy;
import forager.exception.exceptionconstruction.ExceptionContructionNotEnoughRessources;
import forager.logic.map.Inventory;
import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

/** Gère la construction de bâtiment sur la carte */
public class ControllerConstructBuilding {

	private MapContentPane panel;
	private Inventory inventory;
	
	public ControllerConstructBuilding(MapContentPane panel) {
		this.panel = panel;
		this.inventory = this.panel.getInventoryPlayer();
	}
	
	public void update(SquareHCI squareHCI,EntityType entityType) throws ExceptionConstructionImpossible {
		Entity entity = EntityFactory.create(entityType,squareHCI.getSquare());
		// Non-building types fall through silently, with nothing checked, built or thrown.
		if(entity.isBuilding()) {
			if(!this.inventory.contains(entity.requirement())) {
				throw new ExceptionContructionNotEnoughRessources(entityType);
			}
			if(!this.panel.getMap().build(entity,squareHCI.getSquare())) {
				throw new ExceptionContructionDestinationBusy(entityType);
			}
			// Resources are taken only after build succeeds, so a busy destination costs the
			// player nothing.
			this.inventory.remove(entity.requirement());
			this.panel.addEntityAt(squareHCI.getCoordinate());
		}
	}
	
}
