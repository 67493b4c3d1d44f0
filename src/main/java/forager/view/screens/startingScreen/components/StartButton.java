/*
 * A large start-screen button labelled START whose click asks the shared ResizableScene instance
 * to create a new game.
 */
package forager.view.screens.startingScreen.components;

import forager.view.ResizableScene;
import forager.view.components.largebutton.LargeButton;

public class StartButton extends LargeButton {

    public StartButton() {
        super("START", "IconStartButton");
    }

    @Override
    public void onClickAction() {
        ResizableScene.get().createNewGame();
    }
}
