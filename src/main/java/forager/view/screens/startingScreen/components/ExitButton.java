/*
 * A large start-screen button labelled EXIT whose click ends the whole JVM with status 0.
 */
package forager.view.screens.startingScreen.components;

import forager.view.components.largebutton.LargeButton;

public class ExitButton extends LargeButton {

    public ExitButton() {
        super("EXIT", "IconExitButton");

    }

    @Override
    public void onClickAction() {
        System.exit(0);
    }
}
