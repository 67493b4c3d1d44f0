/*
 * Checks that, once a game is built from written settings, iron resources fill herb squares up to
 * a cap and never appear within two squares of the player. It also checks that the resource
 * controller refuses a placement too close to the player. Map state is created and checked inside
 * `onFx` blocks. The game and screen fields carry state from those lambdas back to the test body.
 */
package forager.view.tools.timers;

import static forager.FxTestSupport.find;
import static forager.FxTestSupport.onFx;
import static forager.FxTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.FxTestSupport;
import forager.controller.ControllerCreateRessource;
import forager.logic.Game;
import forager.logic.map.Coordinate;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;
import forager.view.ResizableScene;
import forager.view.screens.mapScreen.MapScreen;
import forager.view.screens.mapScreen.panels.MapContentPane;
import forager.view.screens.mapScreen.panels.MapScrollPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RessourcesSpawnerTest {

    /**
     * Assigned inside the first `onFx` lambda, because a local variable could not be reassigned
     * there.
     */
    private Game game;
    private MapScreen screen;

    @BeforeAll
    static void start() throws Exception {
        FxTestSupport.startGame();
    }

    @Test
    void resourcesRespawnAwayFromThePlayerUpToTheirCap() throws Exception {
        FxTestSupport.writeSettings(30, 2, false, 2, 0.05, 0, 0, 1, 0);
        onFx(() -> {
            game = new Game();
            screen = new MapScreen(game);
            ResizableScene.get().switchPane(screen);
            return null;
        });
        // The cap is taken from the herb count with the same 0.05 factor passed to
        // `writeSettings`. For example, 230 herb squares give 11.5, truncated to a cap of 11.
        int herb = (int) game.getMap().getSquares().stream().filter(square -> square.getType() == SquareType.HERB).count();
        int cap = (int) (herb * 0.05);
        MapScrollPane scrollPane = find(screen, MapScrollPane.class);
        // The player's square is captured before spawning starts, so every later distance check
        // measures from this fixed point.
        Coordinate playerAt = scrollPane.getPlayer().getSquareHCI().getCoordinate();
        // Blocks until spawning has reached the cap exactly, so the later assertions test that the
        // count stays there.
        waitFor(() -> countOnMap(EntityType.IRON) == cap);
        onFx(() -> {
            // the spawner's controller refuses a square 2 away from the player, and takes one beyond
            ControllerCreateRessource controller = new ControllerCreateRessource((MapContentPane) scrollPane.getContent(), scrollPane.getPlayer());
            Square near = game.getMap().getSquare(playerAt.getLine(), playerAt.getColumn() + 2);
            Square far = game.getMap().getSquare(playerAt.getLine() + 2, playerAt.getColumn() + 1);
            // Both squares are emptied first, so a null or GOLD entity afterwards can come only
            // from the two `update` calls.
            near.removeEntity();
            far.removeEntity();
            controller.update(near, EntityType.GOLD);
            controller.update(far, EntityType.GOLD);
            assertNull(near.getEntity());
            assertEquals(EntityType.GOLD, far.getEntity().getType());
            // Removes the accepted gold again, so the later check can expect zero gold on the map.
            far.removeEntity();
            return null;
        });
        // Gives the spawner a further second to run, which would push the iron count above the cap
        // if the limit were not enforced.
        Thread.sleep(1000);
        onFx(() -> {
            assertEquals(cap, countOnMap(EntityType.IRON));
            // Other resource types staying at zero shows that only iron is spawned under these
            // settings.
            assertEquals(0, countOnMap(EntityType.TREE) + countOnMap(EntityType.ROCK) + countOnMap(EntityType.GOLD));
            for (Square square : game.getMap().getSquares()) {
                if (square.getEntity() != null && square.getEntity().getType() == EntityType.IRON) {
                    assertEquals(SquareType.HERB, square.getType());
                    assertTrue(square.getCoordinate().distance(playerAt) > 2);
                }
            }
            return null;
        });
    }

    /**
     * Called from `waitFor` as well as from inside `onFx`, and it reads the current entities of
     * every square each time.
     */
    private long countOnMap(EntityType type) {
        return game.getMap().getSquares().stream()
                .filter(square -> square.getEntity() != null && square.getEntity().getType() == type).count();
    }
}
