/*
 * Base for craft failures: both texts name the resource as not possible, and only the alert
 * appends a newline and the reason.
 */
package forager.exception.exceptioncraft;

import forager.exception.ExceptionForager;
import forager.logic.map.ressources.RessourceType;

@SuppressWarnings("serial")
public abstract class ExceptionCraftImpossible extends ExceptionForager {
	
	public ExceptionCraftImpossible(RessourceType ressource,String reason) {
		super("The craft of : " + ressource + " is not possible.\nReason : " + reason ,"The craft of : " + ressource + " is not possible.");
	}
	
}
