/*
 * Shows the logo in the right part of the start screen, centred vertically. Its size is bound to
 * the pane's size, so it scales on resize.
 */
package forager.view.screens.startingScreen.panels;

import forager.view.ressources.ImageManager;

import javafx.beans.binding.Bindings;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

public class StartingSceenForegroundImage extends Pane {

    public StartingSceenForegroundImage() {
        super();

        ImageView image = new ImageView();
        image.setImage(ImageManager.getImage("Logo"));
        image.setPreserveRatio(true);
        // The square box's side is min(height/1.2, width/2). With the ratio preserved, the logo
        // fits inside the box without distortion.
        image.fitHeightProperty().bind(Bindings.min(this.heightProperty().divide(1.2), this.widthProperty().divide(2)));
        image.fitWidthProperty().bind(image.fitHeightProperty());
        // Centres the box on the line three quarters of the way across.
        image.translateXProperty().bind(this.widthProperty().multiply(3).divide(4).subtract(image.fitWidthProperty().divide(2)));
        image.translateYProperty().bind(this.heightProperty().subtract(image.fitHeightProperty()).divide(2));

        this.getChildren().add(image);

    }

}
