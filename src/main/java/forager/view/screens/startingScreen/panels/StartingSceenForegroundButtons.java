/*
 * Places the START and EXIT buttons on the left of the start screen. Their sizes and positions are
 * bound to the pane's size, so they follow every resize.
 */
package forager.view.screens.startingScreen.panels;

import forager.view.components.largebutton.LargeButton;
import forager.view.screens.startingScreen.components.ExitButton;
import forager.view.screens.startingScreen.components.StartButton;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Pane;

public class StartingSceenForegroundButtons extends Pane {

    public StartingSceenForegroundButtons() {

        LargeButton start = new StartButton();
        // Width is the smaller of height/2.5 and width/3; for a 1250x800 pane that is min(320,
        // 416.7) = 320.
        start.prefWidthProperty().bind(Bindings.min(this.heightProperty().divide(2.5), this.widthProperty().divide(3)));
        // Centres the button on the vertical line one fifth of the way across the pane.
        start.translateXProperty().bind(this.widthProperty().divide(5).subtract(start.widthProperty().divide(2)));
        start.translateYProperty().bind(start.heightProperty().multiply(1.5));

        this.getChildren().add(start);

        LargeButton exit = new ExitButton();
        exit.prefWidthProperty().bind(Bindings.min(this.heightProperty().divide(2.5), this.widthProperty().divide(3)));
        exit.translateXProperty().bind(this.widthProperty().divide(5).subtract(exit.widthProperty().divide(2)));
        // Exit sits halfway down the height left after one button, plus the 1.5-button offset
        // start uses; it reads start's height rather than its own.
        exit.translateYProperty().bind(this.heightProperty().subtract(start.heightProperty()).divide(2).add(start.heightProperty().multiply(1.5)));

        this.getChildren().add(exit);

    }

}
