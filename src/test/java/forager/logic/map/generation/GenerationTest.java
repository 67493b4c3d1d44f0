/*
 * Runs each of the ten map generators, five in this package and five of the same names in
 * landGeneration, and checks the shape of their maps: size by size squares, each one herb or
 * water, and at least one herb. A second test runs the four spread generators on sizes 4 to 12
 * with ten seeds each and checks the square count, and a third checks the water share of the
 * landGeneration diamond-square generator on a size smaller than the grid it computes.
 * RandomGenerator.setInstance seeds the shared random source so that runs repeat.
 */
package forager.logic.map.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;

import java.util.List;
import java.util.function.IntFunction;

import org.junit.jupiter.api.Test;

class GenerationTest {

    @Test
    void everyGeneratorReturnsASizeBySizeMapOfHerbAndWater() {
        // Seeded once; the generators then draw in list order from the same source, so each map
        // also depends on the ones made before it.
        RandomGenerator.setInstance(6);
        int size = 30;
        // Method references, so each generator object is built here and generate is only called in
        // the loop with the size.
        List<IntFunction<Map>> generators = List.of(
                new generationDiamondSquare(5, 50, 100)::generate,
                new generationFixedCross()::generate,
                new generationFixedSquare()::generate,
                new generationLinearSpread(0.5)::generate,
                new generationPowerSpread(5, 10, 10, 30)::generate,
                new forager.logic.map.generation.landGeneration.generationDiamondSquare(5, 100, 0.5)::generate,
                new forager.logic.map.generation.landGeneration.generationFixedCross()::generate,
                new forager.logic.map.generation.landGeneration.generationFixedSquare()::generate,
                new forager.logic.map.generation.landGeneration.generationLinearSpread(0.5)::generate,
                new forager.logic.map.generation.landGeneration.generationPowerSpread(5, 10, 10, 30)::generate);
        for (IntFunction<Map> generator : generators) {
            Map map = generator.apply(size);
            // 30 × 30 = 900 squares, then every line and column from 0 to 29 must give a square.
            assertEquals(size * size, map.getSquares().size());
            boolean herb = false;
            for (int line = 0; line < size; line++) {
                for (int column = 0; column < size; column++) {
                    Square square = map.getSquare(line, column);
                    assertNotNull(square);
                    assertTrue(square.getType() == SquareType.HERB || square.getType() == SquareType.WATER);
                    // Becomes true at the first herb square and stays true.
                    herb |= square.getType() == SquareType.HERB;
                }
            }
            assertTrue(herb);
        }
    }

    @Test
    void smallMapsKeepTheSeedsInsideTheGrid() {
        List<IntFunction<Map>> generators = List.of(
                new generationLinearSpread(0.5)::generate,
                new generationPowerSpread(5, 10, 10, 30)::generate,
                new forager.logic.map.generation.landGeneration.generationLinearSpread(0.5)::generate,
                new forager.logic.map.generation.landGeneration.generationPowerSpread(5, 10, 10, 30)::generate);
        // 9 sizes × 10 seeds × 4 generators = 360 maps; the reseed before each generator gives
        // each one the same random sequence for a given seed.
        for (int size = 4; size <= 12; size++) {
            for (int seed = 0; seed < 10; seed++) {
                for (IntFunction<Map> generator : generators) {
                    RandomGenerator.setInstance(seed);
                    // Only the number of squares is checked here.
                    assertEquals(size * size, generator.apply(size).getSquares().size());
                }
            }
        }
    }

    @Test
    void diamondSquareGivesTheAskedShareOfWaterOnAMapSmallerThanItsGrid() {
        RandomGenerator.setInstance(1);
        // size 10 is computed on a 17 x 17 grid
        Map map = new forager.logic.map.generation.landGeneration.generationDiamondSquare(5, 100, 0.5).generate(10);
        // The third constructor argument, 0.5, is read as the share of water asked: at least half
        // of the 10 × 10 = 100 squares must be water, and the failure message shows the count
        // found.
        long water = map.getSquares().stream().filter(square -> square.getType() == SquareType.WATER).count();
        assertTrue(water >= 50, water + " water squares of 100");
    }
}
