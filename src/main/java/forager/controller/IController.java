/*
 * Declares a single update method taking no arguments, for controllers.
 */
package forager.controller;

public interface IController {
	void update();
}
