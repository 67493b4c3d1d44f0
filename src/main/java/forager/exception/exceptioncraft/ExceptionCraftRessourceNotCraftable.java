/*
 * Craft failure raised when the requested resource has no recipe, so it cannot be crafted.
 */
package forager.exception.exceptioncraft;

import forager.logic.map.ressources.RessourceType;

@SuppressWarnings("serial")
public class ExceptionCraftRessourceNotCraftable extends ExceptionCraftImpossible {
	
	public ExceptionCraftRessourceNotCraftable(RessourceType ressource) {
		super(ressource,"this ressouce cannot be crafted !");
	}
	
}
