package forager.view.screens.startingScreen.panels;

import forager.view.tools.ColorForager;
import forager.view.tools.Settings;

import java.util.ArrayList;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

/**
 * Checkerboard band two squares tall that scrolls to the right without end. It is rebuilt every
 * time its width or height changes.
 */
public class StartingSceenBackgroundMovingBand extends Pane {

    private ArrayList<Rectangle> rentangles;
    private Timeline timeLine;

    public StartingSceenBackgroundMovingBand() {
        super();

        this.setStyle("-fx-background-color:" + ColorForager.mediumBlue.getWeb());

        // Width and height changes trigger a rebuild, because the number of squares needed depends
        // on the width and their size on the height.
        this.widthProperty().addListener((observable, oldvalue, newValue) -> {
            this.drawRectangles();
        });
        this.heightProperty().addListener((observable, oldvalue, newValue) -> {
            this.drawRectangles();
        });
    }

    private void drawRectangles() {

        // Draws nothing until Settings reports ready, so a band whose size is set earlier stays
        // empty until its next width or height change.
        if (Settings.isReady()) {

            // The previous animation must be stopped before its nodes are cleared, or it would
            // keep running on nodes that are no longer shown.
            if (timeLine != null) {
                timeLine.stop();
            }

            this.getChildren().clear();

            // start two squares to the left so the shifted pattern stays seamless
            int xPos = 0;
            // With height 80 each square is 40 wide, so drawing starts at x = -80.
            xPos -= 2 * this.heightProperty().divide(2).intValue();

            boolean alt = true;

            int nb = 0;
            // Columns are added until the pane's width is covered, with a limit of 100 columns.
            // The limit matters if the square width rounds down to 0, because xPos would then
            // never increase.
            while (xPos < this.widthProperty().intValue() && nb < 100) {

                Rectangle recTop = new Rectangle();
                recTop.heightProperty().bind(this.heightProperty().divide(2));
                recTop.widthProperty().bind(this.heightProperty().divide(2));

                recTop.setTranslateX(xPos);

                Rectangle recBottom = new Rectangle();
                recBottom.heightProperty().bind(this.heightProperty().divide(2));
                recBottom.widthProperty().bind(this.heightProperty().divide(2));
                recBottom.setTranslateX(xPos);
                recBottom.translateYProperty().bind(recTop.heightProperty());

                // Each column swaps which colour is on top, which produces the checkerboard
                // pattern.
                if (alt) {
                    recTop.setFill(ColorForager.lightBlue.getColor());
                    recTop.setStroke(ColorForager.lightBlue.getColor());
                    recBottom.setFill(ColorForager.mediumBlue.getColor());
                    recBottom.setStroke(ColorForager.mediumBlue.getColor());

                } else {
                    recTop.setFill(ColorForager.mediumBlue.getColor());
                    recTop.setStroke(ColorForager.mediumBlue.getColor());
                    recBottom.setFill(ColorForager.lightBlue.getColor());
                    recBottom.setStroke(ColorForager.lightBlue.getColor());
                }

                this.getChildren().add(recTop);
                this.getChildren().add(recBottom);
                xPos += recTop.widthProperty().intValue();
                alt = !alt;
                nb++;
            }

            this.timeLine = new Timeline();
            this.timeLine.setCycleCount(Timeline.INDEFINITE);

            ArrayList<KeyValue> keyValues = new ArrayList<>();

            // Every square moves right by two square widths, one full two-column colour period.
            // With height 80 that is 80 px per cycle. When the cycle restarts, the pattern looks
            // the same, so the jump back cannot be seen.
            for (Node n : this.getChildren()) {
                keyValues.add(new KeyValue(n.translateXProperty(), n.getTranslateX() + 2 * this.heightProperty().divide(2).intValue()));

            }

            // One cycle lasts 1 s. The frame's handler is empty; the motion comes only from the
            // key values.
            KeyFrame keyFrame = new KeyFrame(Duration.millis(1000), "yoyo",
                    (ActionEvent event) -> {
                    },
                    keyValues);

            this.timeLine.getKeyFrames().add(keyFrame);

            this.timeLine.play();
        }
    }

}
