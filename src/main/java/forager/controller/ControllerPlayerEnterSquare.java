/*
 * Bound to one square at construction; update places the given entity on that square.
 */
package forager.controller;

import forager.logic.map.entities.Entity;
import forager.logic.map.square.Square;

public class ControllerPlayerEnterSquare {
	
	private Square square;
	
	public ControllerPlayerEnterSquare(Square square) {
		this.square = square;
	}
	
	public void update(Entity entity) {
		this.square.addEntity(entity);
	}
	
}
