/*
 * Plain pane painted medium blue through inline CSS; the start-screen background lets it grow to
 * fill the space between the stripes.
 */
package forager.view.screens.startingScreen.panels;

import forager.view.tools.ColorForager;

import javafx.scene.layout.Pane;

public class StartingSceenBackgroundMiddleBand extends Pane {

    public StartingSceenBackgroundMiddleBand(){
        super();

        this.setStyle("-fx-background-color:"+ColorForager.mediumBlue.getWeb());
    }
    
}
