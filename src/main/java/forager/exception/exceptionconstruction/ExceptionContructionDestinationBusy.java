/*
 * Construction failure raised when the map refuses the build, with the reason "Not enough space."
 */
package forager.exception.exceptionconstruction;

import forager.logic.map.entities.EntityType;

@SuppressWarnings("serial")
public class ExceptionContructionDestinationBusy extends ExceptionConstructionImpossible{

	public ExceptionContructionDestinationBusy(EntityType entity) {
		super(entity,"Not enough space.");
	}
	
}
