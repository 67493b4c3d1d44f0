/*
 * Keeps the entity views in a list and redraws them as this pane's children in EntityHCIComparator
 * order. A newly added view stays hidden until refresh runs. refresh sleeps the calling thread for
 * 50 ms, then on the JavaFX thread clears the children, sorts the list and re-adds every view as
 * visible.
 */
package forager.view.screens.mapScreen.panels;

import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCIComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.scene.layout.Pane;

public class MapContentPaneEntity extends Pane {
    //contient les EntitéHCI, est un layer
    private ArrayList<EntityHCI> listEntity;
    
    public MapContentPaneEntity(){
        listEntity = new ArrayList<>();
        // Mouse-transparent, so clicks pass through to the floor squares beneath.
        setMouseTransparent(true);
    }
    
    public void addEntity(EntityHCI entity){
        listEntity.add(entity);
        getChildren().add(entity);
        entity.setVisible(false);
    }
    
    public void removeEntity(EntityHCI entity){
        listEntity.remove(entity);
        getChildren().remove(entity);
    }
    
    public void refresh(){
        try {
          Thread.sleep(50);
      } catch (InterruptedException ex) {
          Logger.getLogger(MapContentPane.class.getName()).log(Level.SEVERE, null, ex);
      }
        Platform.runLater(()->{
            getChildren().clear();
            Collections.sort(listEntity,new EntityHCIComparator());
            for(EntityHCI entity : listEntity){
                entity.setVisible(true);
                getChildren().add(entity);
            }
        });
    }
}
