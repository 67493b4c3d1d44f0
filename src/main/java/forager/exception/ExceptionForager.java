/*
 * Base checked exception for game errors, holding two texts: a detailed alert message and a short
 * one, each with its own getter.
 */
package forager.exception;

@SuppressWarnings("serial")
public abstract class ExceptionForager extends Exception {
	
	private String alertMessage;
	private String shortMessage;
	
	public ExceptionForager(String alertMessage,String shortMessage) {
		this.alertMessage = alertMessage;
		this.shortMessage = shortMessage;
	}
	
	public String getAlertMessage() {
		return this.alertMessage;
	}
	
	public String getShortAlert() {
		return this.shortMessage;
	}
	
}
