/*
 * One inventory row of the hub: an icon for the resource, fitted to the pane's preferred height,
 * next to a label bound to that resource's quantity. The label is shifted right by the pane's
 * height so it sits past the icon. Its font size and visibility follow the pane's width through a
 * width listener.
 */
package forager.view.screens.mapScreen.panels;

import forager.logic.map.Inventory;
import forager.logic.map.ressources.RessourceType;
import forager.view.ressources.FontManager;
import forager.view.ressources.ImageManager;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public class MapHubPaneRessource extends Pane{
    //ajoute une Ressources dans le HubPane
    private Label label;
    /**
     * Starts at 0, so the first width change always loads a font, since the computed size is at
     * least 2 for any non-negative width.
     */
    private int textSize = 0;
    
    public MapHubPaneRessource(Inventory inventory, RessourceType ressource){
        
        ImageView icon = new ImageView();
        icon.fitHeightProperty().bind(prefHeightProperty());
        icon.setImage(ImageManager.getImage("Ressource_"+ressource));
        icon.setPreserveRatio(true);
        
        label = new Label();
        label.textProperty().bind(Bindings.concat("  ",Bindings.convert(inventory.ressourceQuantityProperty(ressource))));
        label.setTextFill(Color.WHITE);
        label.translateXProperty().bind(heightProperty());
        label.prefHeightProperty().bind(heightProperty());
        
        widthProperty().addListener(
                (ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
                    changeTextSize(newValue.doubleValue());
                }
        );
        
        getChildren().addAll(icon,label);
    }
    
    private void changeTextSize(double widthPane){ 
        //change la taille de de texte selon la taille du panel
        int newSize = (int) (2 + (widthPane / 100) * 6);
        if(newSize != textSize){
            textSize = newSize;
            label.setFont(FontManager.getFont("Pixel",newSize));
        }
        // Below 30 pixels of width the label is hidden, leaving only the icon.
        if(widthPane<30){
            label.setVisible(false);
        }else{
            label.setVisible(true);
        }
    }
}
