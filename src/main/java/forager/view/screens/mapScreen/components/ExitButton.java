package forager.view.screens.mapScreen.components;

import forager.view.ResizableScene;
import forager.view.components.largebutton.LargeButton;
import forager.view.screens.startingScreen.StartingScreen;

/**
 * A specific LargeButton, which closes the game and goes back to the menu.
 */
public class ExitButton extends LargeButton {

	public ExitButton() {
		// Calls the super method with the text and the icon of the button :
		super("EXIT", "IconExitButton");
	}

	@Override
	public void onClickAction() {
		// The network is stopped before leaving, so no session outlives the game screen.
		ResizableScene.get().stopNetwork();
		ResizableScene.get().switchPane(new StartingScreen());
	}
}
