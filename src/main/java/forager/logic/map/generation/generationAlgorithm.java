/*
 * Strategy that builds a Map from a size; the implementations here fill a size-by-size grid.
 */
package forager.logic.map.generation;

import forager.logic.map.Map;

public interface generationAlgorithm {
    Map generate(int size);
}
