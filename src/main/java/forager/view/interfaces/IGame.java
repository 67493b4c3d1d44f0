/*
 * Declares the operations a view calls on the game: moving, collecting, building and crafting
 * toward a direction, each refusing through its own checked exception, plus text queries for the
 * map, the player position and whether the game is busy.
 */
package forager.view.interfaces;

import forager.exception.exceptionconstruction.ExceptionConstructionImpossible;
import forager.exception.exceptioncraft.ExceptionCraftImpossible;
import forager.exception.exceptionmovement.ExceptionMovementNotAllowed;
import forager.exception.exeptioncollect.ExceptionCollectNotAllowed;
import forager.logic.map.Direction;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;

public interface IGame {
	void move(Direction direction) throws ExceptionMovementNotAllowed;

	void collectRessource(Direction direction) throws ExceptionCollectNotAllowed;

	void build(Direction direction, EntityType building) throws ExceptionConstructionImpossible;

	void craft(Direction direction, RessourceType ressourceType) throws ExceptionCraftImpossible;

	String getMap();

	boolean isBusy();

	String getPlayerPosition();
}
