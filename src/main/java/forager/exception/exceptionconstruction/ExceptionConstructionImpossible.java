/*
 * Builds both texts from the entity type: the alert adds a newline and the reason, while the short
 * one only names the type.
 */
package forager.exception.exceptionconstruction;

import forager.exception.ExceptionForager;
import forager.logic.map.entities.EntityType;

@SuppressWarnings("serial")
public abstract class ExceptionConstructionImpossible extends ExceptionForager{
	
	public ExceptionConstructionImpossible(EntityType entity,String reason) {
		super( "Impossible to construct a " + entity + "\nReason : " + reason , "Impossible to build a " + entity);
	}
	
}
