/*
 * Builds the start screen by stacking three layers in a StackPane: a striped background, a logo
 * layer and a menu-button layer. Each layer's preferred height is bound to the screen's height, so
 * all three resize with it.
 */
package forager.view.screens.startingScreen;

import forager.view.screens.startingScreen.panels.StartingSceenForegroundButtons;
import forager.view.screens.startingScreen.panels.StartingSceenForegroundImage;
import forager.view.screens.startingScreen.panels.StartingScreenBackground;

import javafx.scene.layout.StackPane;

public class StartingScreen extends StackPane {

    public StartingScreen() {
        super();

        StartingScreenBackground background = new StartingScreenBackground();
        background.prefHeightProperty().bind(this.heightProperty());

        StartingSceenForegroundImage foregroundLogo = new StartingSceenForegroundImage();
        foregroundLogo.prefHeightProperty().bind(this.heightProperty());

        StartingSceenForegroundButtons foregroundMenu = new StartingSceenForegroundButtons();
        foregroundMenu.prefHeightProperty().bind(this.heightProperty());

        // Later children paint over earlier ones, so the background must be added first.
        this.getChildren().add(background);
        this.getChildren().add(foregroundLogo);
        this.getChildren().add(foregroundMenu);
    }

}
