/*
 * Plain pane painted light blue through inline CSS; the start-screen background uses it for its
 * two thin stripes.
 */
package forager.view.screens.startingScreen.panels;

import forager.view.tools.ColorForager;

import javafx.scene.layout.Pane;

public class StartingSceenBackgroundBand extends Pane {

    public StartingSceenBackgroundBand(){
        super();

        this.setStyle("-fx-background-color:"+ColorForager.lightBlue.getWeb());
    }
    
}
