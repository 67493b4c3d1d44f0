/*
 * Construction failure raised when the inventory lacks the building's requirement, with a fixed
 * reason text.
 */
package forager.exception.exceptionconstruction;

import forager.logic.map.entities.EntityType;

@SuppressWarnings("serial")
public class ExceptionContructionNotEnoughRessources extends ExceptionConstructionImpossible{
	
	public ExceptionContructionNotEnoughRessources(EntityType entity) {
		super(entity,"You don't have enough ressources.");
	}
	
}
