/*
 * Moves the player onto a square: update rejects water and occupied destinations with distinct
 * exceptions carrying the direction, otherwise animates, moves the player entity out of its old
 * square into the destination, rebinds the player to it and refreshes sprite and panel.
 */
package forager.controller;

import forager.exception.exceptionmovement.ExceptionDestinationBusy;
import forager.exception.exceptionmovement.ExceptionDestinationIsWater;
import forager.exception.exceptionmovement.ExceptionMovementNotAllowed;
import forager.logic.map.Direction;
import forager.logic.map.square.SquareType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.panels.MapContentPane;

/** Gère le mouvement du joueur */
public class ControllerMovement {
	
	private MapContentPane panel;
	private EntityHCIPlayer player;
	
	public ControllerMovement(MapContentPane panel,EntityHCIPlayer player) {
		this.panel = panel;
		this.player = player;
	}
	
	public void update(SquareHCI destination,Direction direction) throws ExceptionMovementNotAllowed {
		// Water is tested first, so an occupied water square reports water.
		if(destination.getType() == SquareType.WATER) {
			throw new ExceptionDestinationIsWater(direction);
		} else if(destination.getEntity() != null) {
			throw new ExceptionDestinationBusy(direction);
		} else {
			// Order matters: the exit uses the player's current square, which setSquareHCI then
			// replaces.
			this.player.animateMovement(direction);
			// entity out of previous square
			this.player.getSquareHCI().EntityExit();
			// entity into new square
			destination.EntityEnter(this.player.getEntity());
			// new destination of the entity
			this.player.setSquareHCI(destination);
			this.player.refreshSprite();
			// refresh panels of map
			this.panel.refreshDisplayEntity();
		}
	}
	
}
