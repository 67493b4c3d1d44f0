package forager.logic.map;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.logic.map.generation.landGeneration.generationFixedSquare;

import org.junit.jupiter.api.Test;

class MapTest {

    @Test
    void aBuildingTakesTheFreeLandBlockUpAndRightOfItsSquare() {
        // 6 x 6: a ring of water around herb from line 1 to 4 and column 1 to 4
        Map map = new generationFixedSquare().generate(6);
        Entity furnace = EntityFactory.create(EntityType.FURNACE, map.getSquare(3, 1));
        assertTrue(map.build(furnace, map.getSquare(3, 1)));
        assertSame(furnace, map.getSquare(3, 1).getEntity());
        assertSame(furnace, map.getSquare(3, 2).getEntity());
        assertSame(furnace, map.getSquare(2, 1).getEntity());
        assertSame(furnace, map.getSquare(2, 2).getEntity());
        // The block is exactly 2 x 2: the square below and the one two columns right stay free.
        assertNull(map.getSquare(4, 1).getEntity());
        assertNull(map.getSquare(3, 3).getEntity());

        Entity forge = EntityFactory.create(EntityType.FORGE, map.getSquare(3, 2));
        // busy: the block overlaps the furnace, and nothing of it is taken
        assertFalse(map.build(forge, map.getSquare(3, 2)));
        assertSame(furnace, map.getSquare(3, 2).getEntity());
        assertNull(map.getSquare(3, 3).getEntity());
        // off the island: the top of the block is water
        assertFalse(map.build(forge, map.getSquare(1, 3)));
        assertNull(map.getSquare(1, 3).getEntity());
        // off the map
        assertFalse(map.build(forge, map.getSquare(5, 5)));
        // not a building
        assertFalse(map.build(EntityFactory.create(EntityType.TREE, map.getSquare(4, 3)), map.getSquare(4, 3)));
        assertNull(map.getSquare(4, 3).getEntity());

        // The block covers 4|3, 4|4, 3|3 and 3|4. The refused attempts left the forge unplaced, so
        // the same entity can still be built.
        assertTrue(map.build(forge, map.getSquare(4, 3)));
        assertSame(forge, map.getSquare(3, 4).getEntity());
    }
}
