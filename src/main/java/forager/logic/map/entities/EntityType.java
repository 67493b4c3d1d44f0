/*
 * The kinds of entity the factory can create: player, resource nodes and buildings.
 */
package forager.logic.map.entities;

public enum EntityType {
    PLAYER, TREE, ROCK, IRON, GOLD, FURNACE, FORGE
};
