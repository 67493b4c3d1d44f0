/*
 * Checks how Game reads Settings.xml: a missing or broken file yields the default values and the
 * file is rewritten with them, written values are read back, one fixed seed gives one map while
 * seed −1 draws a new seed per game, and a generated map holds one player with trees and rocks in
 * the shares set by weights and quantity. Settings values are static and reflect the last Game
 * built. The tests delete and rewrite the Settings.xml in the working directory, the same file the
 * other test classes write before they build a game.
 */
package forager.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.FxTestSupport;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class GameTest {

    private static final Path SETTINGS = Path.of("Settings.xml");

    /**
     * Values expected after a missing or unreadable file; the 0.4 share is compared as an exact
     * double.
     */
    private static void assertDefaults() {
        assertEquals(50, Settings.getSize());
        assertEquals(0, Settings.getSeed());
        assertTrue(Settings.IsAIcontroled());
        assertEquals(0.4, Settings.getPercentageOfRessources());
        assertEquals(8, Settings.getWeightTree());
        assertEquals(4, Settings.getWeightRock());
        assertEquals(1, Settings.getWeightIron());
        assertEquals(1, Settings.getWeightGold());
        assertEquals(100, Settings.getBaseTime());
    }

    @Test
    void missingOrCorruptedSettingsGiveTheDefaultsWrittenBack() throws Exception {
        Files.deleteIfExists(SETTINGS);
        Game game = new Game();
        assertDefaults();
        // The map's text has one character per square, so the default size 50 gives 2500
        // characters.
        assertEquals(50 * 50, game.getMap().toString().length());
        assertTrue(Files.readString(SETTINGS).contains("<SizeOfTheMap>50</SizeOfTheMap>"));

        // The file stops inside a tag after a valid size of 30; that 30 must not be kept, every
        // value falls back, size 50 included.
        Files.writeString(SETTINGS, "<Settings><SizeOfTheMap>30</SizeOfTheMap><SeedOfTheMap>x");
        new Game();
        assertDefaults();
        // The broken file is overwritten with the defaults.
        assertTrue(Files.readString(SETTINGS).contains("<BaseTime>100</BaseTime>"));
    }

    @Test
    void settingsAreReadAndOneSeedGivesOneMap() throws Exception {
        // Size 30, seed 7, no AI, base time 20, share 0.4, weights 8, 4, 1, 1 for tree, rock, iron
        // and gold.
        FxTestSupport.writeSettings(30, 7, false, 20, 0.4, 8, 4, 1, 1);
        String map = new Game().getMap().toString();
        assertEquals(30, Settings.getSize());
        assertEquals(7, Settings.getSeed());
        assertFalse(Settings.IsAIcontroled());
        assertEquals(20, Settings.getBaseTime());
        assertEquals(30 * 30, map.length());
        // Same seed and settings: a second Game must give a character-for-character equal map.
        assertEquals(map, new Game().getMap().toString());

        // With seed −1 each Game stores the seed it drew in Settings, so it is no longer −1 and
        // two games in a row differ.
        FxTestSupport.writeSettings(30, -1, false, 20, 0.4, 8, 4, 1, 1);
        new Game();
        int firstSeed = Settings.getSeed();
        new Game();
        assertNotEquals(-1, firstSeed);
        assertNotEquals(firstSeed, Settings.getSeed());
    }

    @Test
    void theGamePlacesThePlayerOnHerbAndTreesAndRocksByTheirWeights() throws Exception {
        FxTestSupport.writeSettings(40, 3, false, 20, 0.4, 8, 4, 1, 1);
        Game game = new Game();
        int herb = 0;
        int players = 0;
        int trees = 0;
        int rocks = 0;
        // Counts herb squares and entities; a square of any other type must hold no entity.
        for (Square square : game.getMap().getSquares()) {
            if (square.getType() == SquareType.HERB) {
                herb++;
            } else {
                assertEquals(null, square.getEntity());
            }
            if (square.getEntity() != null) {
                EntityType type = square.getEntity().getType();
                players += type == EntityType.PLAYER ? 1 : 0;
                trees += type == EntityType.TREE ? 1 : 0;
                rocks += type == EntityType.ROCK ? 1 : 0;
            }
        }
        assertEquals(1, players);
        // Weights sum to 8 + 4 + 1 + 1 = 14; with 1000 herb squares, trees must be (int) (8 / 14 ×
        // 0.4 × 1000) = (int) 228.57 = 228 and rocks (int) 114.28 = 114, the same truncation the
        // game must use.
        assertEquals((int) (8 / 14.0 * 0.4 * herb), trees);
        assertEquals((int) (4 / 14.0 * 0.4 * herb), rocks);
    }
}
