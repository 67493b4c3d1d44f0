package forager.logic.map.generation.ressourcesGeneration;

import forager.logic.map.Map;

/**
 * the interface for the generation of the ressources
 */
public interface generationRessourcesAlgorithm {

    /**
     * Fills the given map with resource entities on its squares.
     */
    void generate(Map map);
}
