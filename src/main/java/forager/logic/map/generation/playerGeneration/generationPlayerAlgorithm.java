package forager.logic.map.generation.playerGeneration;

import forager.logic.map.Map;

/**
 * the interface for the generation of the player
 */
public interface generationPlayerAlgorithm {

    /**
     * Places the player on the given map; called once the map's squares and entities exist.
     */
    void generate(Map map);
}
