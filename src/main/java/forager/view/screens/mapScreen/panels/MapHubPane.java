package forager.view.screens.mapScreen.panels;

import forager.logic.map.Inventory;
import forager.logic.map.ressources.RessourceType;
import forager.view.components.largebutton.LargeButton;
import forager.view.screens.mapScreen.components.ExitButton;

import javafx.geometry.Insets;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * Side panel: one row per RessourceType, each a tenth of the panel height, then a ninth-high row
 * for the exit button.
 */
public class MapHubPane extends VBox{
    //contient le Hub en VBox
    private Inventory inventory;

    public MapHubPane(Inventory inventory) {
        super(2);
        this.inventory = inventory;
        setStyle("-fx-background-color:black;-fx-focus-color: transparent;-fx-faint-focus-color:transparent;");
        setPadding(new Insets(0,0,0,5));
        MapHubPaneRessource pane;
        for(RessourceType ressource : RessourceType.values()){//pour chaque ressources
            //crée un HubPaneRessource
                pane = new MapHubPaneRessource(inventory,ressource);//binding
                pane.prefHeightProperty().bind(heightProperty().divide(10));//bind taille
                getChildren().add(pane);
        }
        Pane panelButton = new Pane();//deuxieme partie du hubPane ( bouton)
        panelButton.prefHeightProperty().bind(heightProperty().divide(9)); //bind taille
        LargeButton button = new ExitButton();//ajoute le bouton d'exit
        // Offsets the button by a quarter of the free width, not half, so it sits left of centre.
        button.translateXProperty().bind(panelButton.widthProperty().subtract(button.widthProperty()).divide(4));//binding
        button.prefWidthProperty().bind(panelButton.widthProperty().multiply(3).divide(5));//binding
        // Sticks the button to the bottom of its row.
        button.translateYProperty().bind(panelButton.heightProperty().subtract(button.heightProperty()));//binding
        panelButton.getChildren().add(button);//ajoute le bouton au panel
        //afin d'etre sur que le bouton ne prenne pas toute la taille du menu, je le met dans un truc invisibles..

        getChildren().add(panelButton);
        
    }
}
