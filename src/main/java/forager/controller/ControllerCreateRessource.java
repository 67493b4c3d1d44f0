package forager.controller;

import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.panels.MapContentPane;

/** Controller pour la création dynamique de ressource dans le décor */
public class ControllerCreateRessource {
	
	private MapContentPane panel;
	private EntityHCIPlayer playerHCI;
	
	public ControllerCreateRessource(MapContentPane panel,EntityHCIPlayer playerHCI) {
		this.panel = panel;
		this.playerHCI = playerHCI;
	}
	
	/** Crée la ressource sur la case visée si elle est à plus de 2 cases du joueur */
	public void update(Square square, EntityType ressource) {
		// Only squares more than 2 away from the player get the resource, so nothing spawns next
		// to or under the player.
		if(square.getCoordinate().distance(this.playerHCI.getSquareHCI().getCoordinate()) > 2) {
			Entity entity = EntityFactory.create(ressource, square);
			// The entity is added to the logic square before the view is told, because the panel
			// reads it from there.
			square.addEntity(entity);
			this.panel.addEntityAt(square.getCoordinate());
		}
	}
	
}
