/*
 * The central scrolling view of the map. It hides both scroll bars, allows panning and wraps a
 * MapContentPane built with this pane as its screen, so the content's square sizes and player
 * centring follow this pane's size. Key presses that reach it are passed to the content's
 * keyPressed and then consumed.
 */
package forager.view.screens.mapScreen.panels;

import forager.logic.map.Inventory;
import forager.logic.map.Map;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;

import javafx.event.EventHandler;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyEvent;

public class MapScrollPane extends ScrollPane{
    private MapContentPane content;
    public MapScrollPane(Map map,Inventory inventory){
        //ScrollPane centrale, contient le sol et les éléments
        setHbarPolicy(ScrollBarPolicy.NEVER);
        setVbarPolicy(ScrollBarPolicy.NEVER);
        setPannable(true);
        
        content = new MapContentPane(this,map,inventory);
        setContent(content);
        // Focus on the content lets key presses start there and bubble up to this pane's key
        // handler.
        content.requestFocus();//pour le focus du clavier
              
        setOnKeyPressed(new EventHandler<KeyEvent>(){
            
            @Override
            public void handle(KeyEvent event) {
                    keyPressed(event);
                    event.consume();
            }
            
        });
        setStyle("-fx-focus-color: transparent;-fx-faint-focus-color:transparent;-fx-background-color:black;");
    }
    public EntityHCIPlayer getPlayer(){
        return content.getPlayer();
    }
    
    public void keyPressed(KeyEvent event){//accède aux événements du clavier
        content.keyPressed(event);
    }
}
