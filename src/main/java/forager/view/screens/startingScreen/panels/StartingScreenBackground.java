/*
 * Builds the start-screen background by stacking five bands top to bottom: a scrolling
 * checkerboard, a thin light stripe, a growing middle band, another thin stripe and a second
 * checkerboard.
 */
package forager.view.screens.startingScreen.panels;

import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class StartingScreenBackground extends VBox {

    public StartingScreenBackground() {

        super();

        this.setStyle("-fx-background-color:green");

        StartingSceenBackgroundMovingBand topMovingBand = new StartingSceenBackgroundMovingBand();
        // Each moving band gets height/7.5, and each thin stripe gets height/64; for an 800 px box
        // that is about 106.7 px and 12.5 px.
        topMovingBand.prefHeightProperty().bind(this.heightProperty().divide(7.5));

        StartingSceenBackgroundBand topBand = new StartingSceenBackgroundBand();
        topBand.prefHeightProperty().bind(this.heightProperty().divide(64));

        StartingSceenBackgroundBand bottomBand = new StartingSceenBackgroundBand();
        bottomBand.prefHeightProperty().bind(this.heightProperty().divide(64));

        StartingSceenBackgroundMovingBand bottomMovintBand = new StartingSceenBackgroundMovingBand();
        bottomMovintBand.prefHeightProperty().bind(this.heightProperty().divide(7.5));

        StartingSceenBackgroundMiddleBand middleBand = new StartingSceenBackgroundMiddleBand();
        // With ALWAYS vgrow, the middle band takes all leftover height, so the five bands together
        // fill the box.
        VBox.setVgrow(middleBand, Priority.ALWAYS);

        this.getChildren().addAll(topMovingBand, topBand, middleBand, bottomBand, bottomMovintBand);
    }

}
