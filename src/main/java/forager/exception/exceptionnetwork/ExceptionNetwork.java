/*
 * Network error that passes the same alert text as both messages.
 */
package forager.exception.exceptionnetwork;

import forager.exception.ExceptionForager;

public class ExceptionNetwork extends ExceptionForager {
    public ExceptionNetwork(String alertMessage) {
        super(alertMessage, alertMessage);
    }
}
