/*
 * Craft failure raised when the player's inventory does not contain the resource's recipe
 * ingredients.
 */
package forager.exception.exceptioncraft;

import forager.logic.map.ressources.RessourceType;

@SuppressWarnings("serial")
public class ExceptionCraftNotEnoughRessources extends ExceptionCraftImpossible {
	
	public ExceptionCraftNotEnoughRessources(RessourceType ressource) {
		super(ressource,"you don't have the ressources for that !");
	}
	
}
