package forager.controller;

import forager.logic.map.square.Square;

/** Controller du joueur quand il quitte une case : supprime l'entité du joueur de la case */
public class ControllerPlayerExitSquare {
	
	private Square square;
	
	public ControllerPlayerExitSquare(Square square) {
		this.square = square;
	}
	
	/**
	 * Clears whatever entity the square holds, not a specific player.
	 */
	public void update() {
		this.square.removeEntity();
	}
	
}
