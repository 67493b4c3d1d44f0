package forager.logic.map.generation.landGeneration;

import forager.logic.map.Map;

/**
 * Defines how to generate a initial map of water and land.
 */
public interface generationAlgorithm {

    /**
     * Generates an initial map of water and land.
     *
     * @param size of the map
     * @return the map
     */
    Map generate(int size);

}
