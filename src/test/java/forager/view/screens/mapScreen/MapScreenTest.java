/*
 * Plays the map screen through keys and direct calls on a map made for each test: open rebuilds a
 * size 40 game with seed 1, removes every entity, lays an 11 × 11 herb patch over lines and
 * columns 15 to 25, waters 19|20, puts the player at 20|20, lets the test add entities, and only
 * then builds and shows the screen. The tests cover moves, hits and collection, building cost and
 * footprint, timed crafts, wheel zoom with the camera following, and the exit and start buttons.
 * Key presses go through keyPressed on the FX thread and then wait until the player's animation
 * ends, with System.err captured so refusal messages can be checked. The fields hold the current
 * game and screen and are replaced by each open.
 */
package forager.view.screens.mapScreen;

import static forager.FxTestSupport.find;
import static forager.FxTestSupport.onFx;
import static forager.FxTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.FxTestSupport;
import forager.exception.exceptionconstruction.ExceptionContructionDestinationBusy;
import forager.exception.exceptionconstruction.ExceptionContructionNotEnoughRessources;
import forager.exception.exceptioncraft.ExceptionCraftNoBuilding;
import forager.exception.exceptioncraft.ExceptionCraftNotEnoughRessources;
import forager.exception.exceptioncraft.ExceptionCraftNotTheRightBuilding;
import forager.exception.exceptioncraft.ExceptionCraftRessourceNotCraftable;
import forager.exception.exceptionmovement.ExceptionDestinationBusy;
import forager.exception.exceptionmovement.ExceptionDestinationIsWater;
import forager.exception.exeptioncollect.ExceptionCollectNotAllowed;
import forager.logic.Game;
import forager.logic.map.Coordinate;
import forager.logic.map.Direction;
import forager.logic.map.Inventory;
import forager.logic.map.Map;
import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareFactory;
import forager.logic.map.square.SquareType;
import forager.view.ResizableScene;
import forager.view.screens.mapScreen.components.ExitButton;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.panels.MapContentPane;
import forager.view.screens.mapScreen.panels.MapContentPaneEntity;
import forager.view.screens.mapScreen.panels.MapScrollPane;
import forager.view.screens.startingScreen.StartingScreen;
import forager.view.screens.startingScreen.components.StartButton;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The player stands at 20|20 on a patch of free herb, with water on its TOP.
 */
class MapScreenTest {

    /**
     * Set by open on the FX thread and replaced by the next test's call to open.
     */
    private Game game;
    private Map map;
    private Inventory inventory;
    private MapScreen screen;
    private MapContentPane content;
    private EntityHCIPlayer player;

    @BeforeAll
    static void start() throws Exception {
        FxTestSupport.startGame();
    }

    private void open(Consumer<Map> arrange) throws Exception {
        // Size 40, seed 1, no AI, base time 10 and a resource share of 0.
        FxTestSupport.writeSettings(40, 1, false, 10, 0, 8, 4, 1, 1);
        onFx(() -> {
            game = new Game();
            map = game.getMap();
            inventory = game.getInventory();
            for (Square square : map.getSquares()) {
                // Clears the player and everything the generation placed before the patch is laid.
                square.removeEntity();
            }
            for (int line = 15; line <= 25; line++) {
                for (int column = 15; column <= 25; column++) {
                    // Relies on addSquare at a coordinate already in the map replacing that
                    // square, so the patch is herb whatever was generated there.
                    map.addSquare(SquareFactory.create(line, column, SquareType.HERB));
                }
            }
            // Added after the patch so it replaces the herb square just above the player.
            map.addSquare(SquareFactory.create(19, 20, SquareType.WATER));
            // The player goes in before arrange, so entities the test adds sit around it.
            put(EntityType.PLAYER, 20, 20);
            arrange.accept(map);
            // Built after arrange, so the screen shows the map as the test prepared it.
            screen = new MapScreen(game);
            ResizableScene.get().switchPane(screen);
            content = (MapContentPane) find(screen, MapScrollPane.class).getContent();
            player = content.getPlayer();
            return null;
        });
    }

    /**
     * The entity is created for the very square it is then added to.
     */
    private void put(EntityType type, int line, int column) {
        Square square = map.getSquare(line, column);
        square.addEntity(EntityFactory.create(type, square));
    }

    private Entity at(int line, int column) {
        return map.getSquare(line, column).getEntity();
    }

    private int count(RessourceType ressource) {
        return inventory.ressourceQuantityProperty(ressource).get();
    }

    /** Presses the key as the scene's handler does, and waits for the player's animation. */
    private String key(KeyCode code) throws Exception {
        // The key handler reports refusals on System.err; the stream is captured for the press and
        // the whole wait, and restored in finally even if the wait fails.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream previous = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            onFx(() -> {
                screen.keyPressed(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
                return null;
            });
            // An action that starts no animation leaves the player idle, so the wait ends at its
            // first check.
            waitFor(() -> !player.isBusy());
        } finally {
            System.setErr(previous);
        }
        // The captured messages, empty when nothing was refused.
        return err.toString();
    }

    /**
     * Each child of the entity layer is cast to EntityHCI, so that layer must hold only such
     * nodes; true when one of them shows this exact entity.
     */
    private boolean shown(Entity entity) {
        return find(content, MapContentPaneEntity.class).getChildren().stream()
                .anyMatch(node -> ((EntityHCI) node).getEntity() == entity);
    }

    @Test
    void arrowsMoveThePlayerOntoFreeHerbOnly() throws Exception {
        // A tree below the player at 21|20, water above at 19|20.
        open(map -> put(EntityType.TREE, 21, 20));
        Entity playerEntity = at(20, 20);
        key(KeyCode.RIGHT);
        onFx(() -> {
            assertEquals("20|21", screen.getPlayerPosition());
            assertSame(playerEntity, at(20, 21));
            assertNull(at(20, 20));
            return null;
        });
        key(KeyCode.LEFT);
        // The key handler prints the refusal for water instead of throwing, while move called
        // directly throws: TOP is water and BOTTOM holds the tree.
        assertTrue(key(KeyCode.UP).contains("you can't walk on water !"));
        onFx(() -> {
            assertEquals("20|20", screen.getPlayerPosition());
            assertSame(playerEntity, at(20, 20));
            assertThrows(ExceptionDestinationIsWater.class, () -> screen.move(Direction.TOP));
            assertThrows(ExceptionDestinationBusy.class, () -> screen.move(Direction.BOTTOM));
            assertEquals("20|20", screen.getPlayerPosition());
            // Both refused moves leave the player and the tree where they were.
            assertEquals(EntityType.TREE, at(21, 20).getType());
            return null;
        });
    }

    @Test
    void hitsLowerAResourceUntilItsLootIsTakenAndItIsGone() throws Exception {
        open(map -> {
            // A rock left of the player and a tree below it.
            put(EntityType.ROCK, 20, 19);
            put(EntityType.TREE, 21, 20);
        });
        Entity rock = at(20, 19);
        // A key toward a resource hits it instead of moving: after one hit the rock has 1 HP left,
        // gives nothing yet and stays on its square.
        key(KeyCode.LEFT);
        assertEquals(1, rock.getHP());
        assertEquals(0, count(RessourceType.STONE));
        assertSame(rock, at(20, 19));
        // The second hit gives one stone, removes the rock from the map and removes its node from
        // the entity layer.
        key(KeyCode.LEFT);
        onFx(() -> {
            assertEquals(1, count(RessourceType.STONE));
            assertNull(at(20, 19));
            assertTrue(!shown(rock));
            return null;
        });
        // The tree goes at the first hit here, gives one wood, and the player stays at 20|20.
        key(KeyCode.DOWN);
        assertEquals(1, count(RessourceType.WOOD));
        assertNull(at(21, 20));
        assertEquals("20|20", screen.getPlayerPosition());
        // RIGHT holds no resource, so collecting there throws, and onFx rethrows the exception on
        // the test thread.
        assertThrows(ExceptionCollectNotAllowed.class, () -> onFx(() -> {
            screen.collectRessource(Direction.RIGHT);
            return null;
        }));
    }

    @Test
    void buildingsStandOnTheirBlockAndArePaidOnlyWhenBuilt() throws Exception {
        // 9 stone is one short: A builds a furnace to the RIGHT, which costs 10 stone, as the
        // counts below show (10 → 0).
        open(map -> inventory.add(RessourceType.STONE, 9));
        assertTrue(key(KeyCode.A).contains("You don't have enough ressources."));
        // A refused build places nothing and takes nothing.
        assertNull(at(20, 21));
        assertEquals(9, count(RessourceType.STONE));

        onFx(() -> {
            inventory.add(RessourceType.STONE, 1);
            return null;
        });
        // The furnace takes the square right of the player and the ones to its right, above and
        // above-right: 20|21, 20|22, 19|21 and 19|22.
        key(KeyCode.A);
        onFx(() -> {
            Entity furnace = at(20, 21);
            assertEquals(EntityType.FURNACE, furnace.getType());
            assertSame(furnace, at(20, 22));
            assertSame(furnace, at(19, 21));
            assertSame(furnace, at(19, 22));
            assertEquals(0, count(RessourceType.STONE));
            assertTrue(shown(furnace));

            inventory.add(RessourceType.STONE, 14);
            inventory.add(RessourceType.IRONINGOT, 4);
            // RIGHT is now taken and TOP begins on the water at 19|20; both throw before anything
            // is paid, so 14 stone and 4 ingots stay.
            assertThrows(ExceptionContructionDestinationBusy.class, () -> screen.build(Direction.RIGHT, EntityType.FURNACE));
            // off the island: the block above the player begins on water
            assertThrows(ExceptionContructionDestinationBusy.class, () -> screen.build(Direction.TOP, EntityType.FORGE));
            assertEquals(14, count(RessourceType.STONE));
            assertEquals(4, count(RessourceType.IRONINGOT));

            screen.build(Direction.LEFT, EntityType.FORGE);
            Entity forge = at(20, 18);
            assertEquals(EntityType.FORGE, forge.getType());
            assertSame(forge, at(20, 19));
            assertSame(forge, at(19, 18));
            assertSame(forge, at(19, 19));
            assertEquals(10, count(RessourceType.STONE));
            assertEquals(0, count(RessourceType.IRONINGOT));
            // Below is free herb, but with no ingots left the forge is refused for its cost.
            assertThrows(ExceptionContructionNotEnoughRessources.class, () -> screen.build(Direction.BOTTOM, EntityType.FORGE));
            return null;
        });
    }

    @Test
    void craftsArePaidAtOnceAndGiveOneUnitWhenTheBuildingIsDone() throws Exception {
        // A tree below the player, so BOTTOM holds an entity that is not a building.
        open(map -> put(EntityType.TREE, 21, 20));
        onFx(() -> {
            // RIGHT is empty herb and BOTTOM a tree: neither holds a building.
            assertThrows(ExceptionCraftNoBuilding.class, () -> screen.craft(Direction.RIGHT, RessourceType.COAL));
            assertThrows(ExceptionCraftNoBuilding.class, () -> screen.craft(Direction.BOTTOM, RessourceType.COAL));
            inventory.add(RessourceType.STONE, 14);
            inventory.add(RessourceType.IRONINGOT, 4);
            // A furnace to the RIGHT and a forge to the LEFT, paid from the resources just added.
            screen.build(Direction.RIGHT, EntityType.FURNACE);
            screen.build(Direction.LEFT, EntityType.FORGE);
            // WOOD cannot be crafted anywhere, COIN is not made at the furnace, COAL is not made
            // at the forge, and COAL at the furnace fails while no wood is held.
            assertThrows(ExceptionCraftRessourceNotCraftable.class, () -> screen.craft(Direction.RIGHT, RessourceType.WOOD));
            assertThrows(ExceptionCraftNotTheRightBuilding.class, () -> screen.craft(Direction.RIGHT, RessourceType.COIN));
            assertThrows(ExceptionCraftNotTheRightBuilding.class, () -> screen.craft(Direction.LEFT, RessourceType.COAL));
            assertThrows(ExceptionCraftNotEnoughRessources.class, () -> screen.craft(Direction.RIGHT, RessourceType.COAL));
            inventory.add(RessourceType.WOOD, 4);
            return null;
        });
        // Q twice orders two coal at the furnace to the RIGHT; all 4 wood is taken at once, 2 per
        // coal, while no coal has arrived yet.
        key(KeyCode.Q);
        key(KeyCode.Q);
        assertEquals(0, count(RessourceType.WOOD));
        assertEquals(0, count(RessourceType.COAL));
        // The coal arrives one unit at a time, and a second later no third unit has come.
        waitFor(() -> count(RessourceType.COAL) == 1);
        waitFor(() -> count(RessourceType.COAL) == 2);
        Thread.sleep(1000);
        assertEquals(2, count(RessourceType.COAL));
        // The furnace's order queue is empty once both units are delivered.
        assertNull(at(20, 21).getFirstCraftingOrder());
    }

    /**
     * Only the vertical delta is set; negative values zoom out and positive values zoom in, as the
     * test below shows.
     */
    private ScrollEvent wheel(double deltaY) {
        return new ScrollEvent(ScrollEvent.SCROLL, 0, 0, 0, 0, false, false, false, false, false, false,
                0, deltaY, 0, deltaY, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null);
    }

    @Test
    void theWheelZoomsWithinItsBoundsAndTheCameraFollowsThePlayer() throws Exception {
        open(map -> { });
        MapScrollPane scrollPane = find(screen, MapScrollPane.class);
        // Width stays 0 until the first layout pass.
        waitFor(() -> scrollPane.getWidth() > 0);
        onFx(() -> {
            double width = scrollPane.getWidth();
            double square = content.getSquareHCI(new Coordinate(20, 20)).getFitWidth();
            // At the start 30 squares span the visible width; 40 steps out stop at 40 squares
            // across and 40 steps in stop at 5, so an 800 px pane gives 26.67, 20 and 160 px
            // squares.
            assertEquals(width / 30, square, 0.01);
            for (int i = 0; i < 40; i++) {
                content.fireEvent(wheel(-40));
            }
            assertEquals(width / 40, content.getSquareHCI(new Coordinate(20, 20)).getFitWidth(), 0.01);
            for (int i = 0; i < 40; i++) {
                content.fireEvent(wheel(40));
            }
            assertEquals(width / 5, content.getSquareHCI(new Coordinate(20, 20)).getFitWidth(), 0.01);
            return null;
        });
        // Read at the closest zoom; moving right and then down must raise both scroll values as
        // the camera follows the player.
        double hvalue = onFx(scrollPane::getHvalue);
        double vvalue = onFx(scrollPane::getVvalue);
        key(KeyCode.RIGHT);
        key(KeyCode.DOWN);
        assertTrue(onFx(scrollPane::getHvalue) > hvalue);
        assertTrue(onFx(scrollPane::getVvalue) > vvalue);
    }

    @Test
    void mapExitGoesBackToTheStartScreenAndStartBeginsANewGame() throws Exception {
        open(map -> { });
        MouseEvent click = FxTestSupport.mouse(MouseEvent.MOUSE_CLICKED);
        onFx(() -> {
            // Exit replaces the map screen with a start screen, and START there builds a new
            // MapScreen instance and sets the scene's key handler again.
            find(screen, ExitButton.class).fireEvent(click);
            StartingScreen start = find(ResizableScene.get().getRoot(), StartingScreen.class);
            assertNotNull(start);
            assertNull(find(ResizableScene.get().getRoot(), MapScreen.class));
            find(start, StartButton.class).fireEvent(click);
            MapScreen newScreen = find(ResizableScene.get().getRoot(), MapScreen.class);
            assertNotNull(newScreen);
            assertTrue(newScreen != screen);
            assertNotNull(ResizableScene.get().getOnKeyPressed());
            return null;
        });
    }
}
