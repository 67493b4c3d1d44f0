/*
 * Craft failure raised when the building on the square is not the type the resource requires.
 */
package forager.exception.exceptioncraft;

import forager.logic.map.ressources.RessourceType;

@SuppressWarnings("serial")
public class ExceptionCraftNotTheRightBuilding extends ExceptionCraftImpossible {
	
	public ExceptionCraftNotTheRightBuilding(RessourceType ressource) {
		super(ressource,"it's not the right building !");
	}
	
}
