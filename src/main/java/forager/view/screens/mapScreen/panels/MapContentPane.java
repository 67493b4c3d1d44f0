/*
 * Builds and holds the map screen's content: a floor layer with one SquareHCI per map square, and
 * a layer of entity views stacked above it. Square views are kept by Coordinate and entity views
 * by their logic Entity, and addEntityAt, RemoveEntityAt and updateEntity use these maps to keep
 * the display in step with the Map. The zoom value perMap is the number of squares across the
 * viewport. It sets the square size and the pane size, and it feeds the scroll bindings that keep
 * the player view centred. keyPressed, reached from the enclosing scroll pane, turns arrow and
 * letter keys into player moves, builds and crafts.
 */
package forager.view.screens.mapScreen.panels;

import forager.logic.Settings;
import forager.logic.map.Coordinate;
import forager.logic.map.Direction;
import forager.logic.map.Inventory;
import forager.logic.map.Map;
import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCIFactory;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.tools.timers.RessourcesSpawner;

import java.util.HashMap;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.event.EventHandler;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class MapContentPane extends StackPane {
    //Contient les élément de la carte

    private ScrollPane screen;//référence vers la vue (qui contient le scroll pane)
    private Map map;//la carte
    private Inventory inventory;
    /**
     * Squares shown across the viewport width: each square is the screen width divided by this
     * value, so raising it zooms out. It starts at 30, and the scroll handler raises it only while
     * it is below the map size and lowers it only while it is above 5.
     */
    private SimpleDoubleProperty perMap;//le rapport d'affichage (X pixels par case)
    /**
     * Keyed by each square's coordinate; a coordinate with no square gives null, which autoTiling
     * reads as lying outside the map.
     */
    private HashMap<Coordinate, SquareHCI> squaresHCI;//contient les SquareHCI affichés à l'écran (toutes les cases)
    private Pane floorLayer;//contient les cases à afficher
    private MapContentPaneEntity entitiesLayer;//contient les entités à afficher
    
    private RessourcesSpawner ressourcesSpawner;
    /**
     * Links each logic Entity to its single view; RemoveEntityAt and updateEntity look views up
     * here by the Entity taken from the map.
     */
    private HashMap<Entity, EntityHCI> entitiesHCI;
    /**
     * Assigned only by setPlayer during entitiesCreation, so it stays null when the map holds no
     * player entity.
     */
    private EntityHCIPlayer playerHCI;

    public MapContentPane(ScrollPane screen, Map map, Inventory inventory) {
        this.map = map;
        this.inventory = inventory;
        perMap = new SimpleDoubleProperty(30);
        squaresHCI = new HashMap<>();
        this.screen = screen;

        entitiesHCI = new HashMap<>();

        setOnScroll(new EventHandler<ScrollEvent>() {
            @Override
            public void handle(ScrollEvent event) {
                // Scrolling down adds one square across the viewport and scrolling up removes one.
                // Example: on a 900-pixel-wide screen, 30 gives 30-pixel squares and 31 gives
                // about 29-pixel squares.
                if (event.getDeltaY() < 0 && perMap.get() < map.getSize()) {
                    perMap.set(perMap.get() + 1);
                }
                if (event.getDeltaY() > 0 && perMap.get() > 5) {
                    perMap.set(perMap.get() - 1);
                }
                // Consumed so the enclosing ScrollPane does not also scroll the view.
                event.consume();
            }
        });

        setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
            }

        });
        // Drag events are consumed during the capture phase, so they never reach the square or
        // entity views inside this pane.
        addEventFilter(MouseEvent.MOUSE_DRAGGED, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                event.consume();
            }
        });
        addEventFilter(MouseEvent.DRAG_DETECTED, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                event.consume();
            }
        });
        
        floorLayer = new Pane();
        entitiesLayer = new MapContentPaneEntity();
        
        // The floor is added first so the StackPane paints the entity layer on top of it.
        getChildren().add(floorLayer);
        getChildren().add(entitiesLayer);

        //crée une slot par case
        squaresCreation();
        setSize();
        // Runs after squaresCreation because it picks sprites from neighbouring entries of
        // squaresHCI.
        autoTiling();   
        entitiesCreation();
        // Created after entitiesCreation because the spawner is handed playerHCI, which only
        // setPlayer assigns.
        ressourcesSpawner = new RessourcesSpawner(this, this.map,playerHCI);
        ressourcesSpawner.start();
    }

    /**
     * Creates a SquareHCI for every Square in the map
     */
    private void squaresCreation() {
        for (Square square : map.getSquares()) {
            SquareHCI squareHCI = new SquareHCI(square,this);
            // The side length follows screen width / perMap, so resizing the window or zooming
            // resizes every square.
            squareHCI.bindSize(screen.widthProperty().divide(perMap));
            squaresHCI.put(square.getCoordinate(), squareHCI);
            //on créé une pile par case à afficher
            floorLayer.getChildren().add(squareHCI);
        }
    }

    /**
     * Looks for entities to display
     */
    private void entitiesCreation() {
        for (SquareHCI squareHCI : squaresHCI.values()) {
            EntityHCI entity = EntityHCIFactory.create(squareHCI, this);
            // A view is kept only when this square is its entity's origin square, so an entity
            // spread over several squares gets one view rather than one per square.
            if (entity != null && squareHCI.getSquare().equals(squareHCI.getEntity().getOriginSquare())) {
                entitiesLayer.addEntity(entity);
                entitiesHCI.put(squareHCI.getEntity(), entity);
                if (entity.getType() == EntityType.PLAYER) {
                    setPlayer((EntityHCIPlayer) entity);
                }
            }
        }
        // A single refresh after all views are added sorts them and shows them together; addEntity
        // leaves each new view hidden until then.
        entitiesLayer.refresh();
    }

    /**
     *
     * @param player, Bind the player to the screen
     */
    private void setPlayer(EntityHCIPlayer player) {
        playerHCI = player;
        // Keeps the player centred: the pixel offset of the player's centre minus half the
        // viewport, divided by the scrollable width (map size minus perMap, in squares, times the
        // square size, or 1 when the whole width shows), mapped into the hmin..hmax range.
        screen.hvalueProperty().bind(
                playerHCI.translateXProperty()
                        .add(playerHCI.widthProperty().divide(2))
                        .subtract(screen.widthProperty().divide(2))
                        .divide(Bindings.when(perMap.isEqualTo(map.getSize())).then(1.0).otherwise(
                                (perMap.subtract(map.getSize())).divide(perMap)
                                        .multiply(screen.widthProperty()).negate()
                        ))
                        .multiply(screen.hmaxProperty().subtract(screen.hminProperty()))
                        .add(screen.hminProperty())
        );
        // The same centring is applied vertically, but the result is divided by (content height
        // minus viewport height) times (vmax - vmin), plus vmin. Example: with content 1500,
        // viewport 600, vmin 0 and vmax 1, a player centre at 750 gives (750 - 300) / 900 = 0.5.
        screen.vvalueProperty().bind(
                playerHCI.translateYProperty()
                        .add(playerHCI.heightProperty().divide(2))
                        .subtract(screen.heightProperty().divide(2))
                        .divide(
                                (heightProperty().subtract(screen.heightProperty()))
                                        .multiply(screen.vmaxProperty().subtract(screen.vminProperty()))
                                        .add(screen.vminProperty())
                        )
        );
    }

    /**
     * @return The player's inventory
     */
    public Inventory getInventoryPlayer() {
        return inventory;
    }

    /**
     * Builds a view for whatever entity the factory finds on this coordinate's square, registers
     * it and redraws the layer. Unlike entitiesCreation it does no origin-square check, and the
     * coordinate must be one held in squaresHCI.
     */
    public void addEntityAt(Coordinate coordinate) {
        SquareHCI squareHCI = squaresHCI.get(coordinate);
        EntityHCI entity = EntityHCIFactory.create(squareHCI, this);
        if (entity != null) {
            entitiesHCI.put(squareHCI.getEntity(), entity);
            entitiesLayer.addEntity(entity);
        }
        entitiesLayer.refresh();
    }

    /**
     * Finds the entity through the logic map, and its view through that Entity, so it must run
     * while that square still holds the entity. The view leaves the layer at once, without a
     * refresh.
     */
    public void RemoveEntityAt(Coordinate coordinate) {
        Entity entity = map.getSquare(coordinate.getLine(), coordinate.getColumn()).getEntity();
        if (entity != null) {
            // The entitiesHCI entry and the layer's view are both dropped.
            entitiesLayer.removeEntity(entitiesHCI.remove(entity));
        }
    }

    /**
     * The entity must already have a view in entitiesHCI, because the lookup result is used
     * directly.
     */
    public void updateEntity(Entity entity) {
        entitiesHCI.get(entity).update();
    }

    private void setSize() {
        // Both sides use the screen width, so the content is a square whose side is map size times
        // square size. Example: width 900, perMap 30 and map size 50 give 1500 by 1500 pixels.
        prefWidthProperty().bind(screen.widthProperty().divide(perMap).multiply(map.getSize()));
        prefHeightProperty().bind(screen.widthProperty().divide(perMap).multiply(map.getSize()));
    }

    /*
     *Checks if a square is close to the water and then adapt it's sprite
     */
    private void autoTiling() {
        /*
         *Auto tiling to create the landscape
         */
        for (SquareHCI squareHCI : squaresHCI.values()) {
            // Only herb squares get edge sprites; water squares change only when the herb square
            // above them picks a bottom-facing sprite.
            if (squareHCI.getType() == SquareType.HERB) {
                HashMap<Direction, SquareType> neighboursType = new HashMap<>();
                Coordinate currentCoordinate = squareHCI.getCoordinate();

                //for each Direction, the neighbour's type, or the square's own type outside the map
                for (Direction direction : Direction.values()) {
                    if (squaresHCI.get(currentCoordinate.get(direction)) != null) {
                        neighboursType.put(direction, squaresHCI.get(currentCoordinate.get(direction)).getType());
                    } else {
                        // Using the square's own type at the map edge means the border never
                        // counts as water.
                        neighboursType.put(direction, squareHCI.getType());
                    }
                }
                // Branches are tried in order: two-sided corners, then single sides, then diagonal
                // inner corners, and the first match wins. Example: water above, to the left and
                // below still gives Herb_topLeft.
                if (neighboursType.get(Direction.TOP) == SquareType.WATER && neighboursType.get(Direction.LEFT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_topLeft");
                } else if (neighboursType.get(Direction.TOP) == SquareType.WATER && neighboursType.get(Direction.RIGHT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_topRight");
                } else if (neighboursType.get(Direction.BOTTOM) == SquareType.WATER && neighboursType.get(Direction.LEFT) == SquareType.WATER) {
                    // Corner and side sprites that face downward also restyle the water square
                    // below so that it matches.
                    squareHCI.setSprite("Herb_bottomLeft");
                    if (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM)) != null) {
                        (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM))).setSprite("Water_bottomLeft");
                    }
                } else if (neighboursType.get(Direction.BOTTOM) == SquareType.WATER && neighboursType.get(Direction.RIGHT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_bottomRight");
                    if (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM)) != null) {
                        (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM))).setSprite("Water_bottomRight");
                    }
                } else if (neighboursType.get(Direction.BOTTOM) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_bottom");
                    if (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM)) != null) {
                        (squaresHCI.get(currentCoordinate.get(Direction.BOTTOM))).setSprite("Water_bottom");
                    }
                } else if (neighboursType.get(Direction.TOP) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_top");
                } else if (neighboursType.get(Direction.RIGHT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_right");
                } else if (neighboursType.get(Direction.LEFT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_left");
                } else if (neighboursType.get(Direction.TOPLEFT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_inTopLeft");
                } else if (neighboursType.get(Direction.TOPRIGHT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_inTopRight");
                } else if (neighboursType.get(Direction.BOTTOMLEFT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_inBottomLeft");
                } else if (neighboursType.get(Direction.BOTTOMRIGHT) == SquareType.WATER) {
                    squareHCI.setSprite("Herb_inBottomRight");
                }
            }
        }
    }

    /**
     * Does nothing while Settings reports AI control. The arrow keys move the player, A and Z
     * build a furnace or a forge, and Q, S, D and F craft coal, an iron ingot, a gold ingot or a
     * coin.
     */
    public void keyPressed(KeyEvent event) {
        if (!Settings.IsAIcontroled()) {
            if (event.getCode() == KeyCode.LEFT) {
                playerHCI.manualMove(Direction.LEFT);
            }
            if (event.getCode() == KeyCode.UP) {
                playerHCI.manualMove(Direction.TOP);
            }
            if (event.getCode() == KeyCode.DOWN) {
                playerHCI.manualMove(Direction.BOTTOM);
            }
            if (event.getCode() == KeyCode.RIGHT) {
                playerHCI.manualMove(Direction.RIGHT);
            }
            if (event.getCode() == KeyCode.A) {
                playerHCI.manualBuild(EntityType.FURNACE);
            }
            if (event.getCode() == KeyCode.Z) {
                playerHCI.manualBuild(EntityType.FORGE);
            }
            if (event.getCode() == KeyCode.Q) {
                playerHCI.manualCraft(RessourceType.COAL);
            }
            if (event.getCode() == KeyCode.S) {
                playerHCI.manualCraft(RessourceType.IRONINGOT);
            }
            if (event.getCode() == KeyCode.D) {
                playerHCI.manualCraft(RessourceType.GOLDINGOT);
            }
            if (event.getCode() == KeyCode.F) {
                playerHCI.manualCraft(RessourceType.COIN);
            }
        }
    }

    public SquareHCI getSquareHCI(Coordinate coordinate) {
        return squaresHCI.get(coordinate);
    }

    public void refreshDisplayEntity() {
        entitiesLayer.refresh();
    }

    public Map getMap() {
        return map;
    }

    public EntityHCIPlayer getPlayer() {
        return playerHCI;
    }
}
