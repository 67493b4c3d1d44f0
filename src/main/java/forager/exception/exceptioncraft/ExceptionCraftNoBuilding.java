/*
 * Craft failure used when the target square has no entity or a non-building one.
 */
package forager.exception.exceptioncraft;

import forager.logic.map.ressources.RessourceType;

@SuppressWarnings("serial")
public class ExceptionCraftNoBuilding extends ExceptionCraftImpossible {
	
	public ExceptionCraftNoBuilding(RessourceType ressource) {
		super(ressource,"there is no building here !");
	}
	
}
