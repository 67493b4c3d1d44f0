package forager.logic.map.ressources;

import forager.logic.map.entities.EntityType;

import java.util.HashMap;

/**
 * A enumeration representing the different type of the ressource
 */
public enum RessourceType {
    WOOD,
    STONE,
    COAL,
    IRONORE,
    GOLDORE,
    IRONINGOT,
    GOLDINGOT,
    COIN;


    /**
     * give the recipe of a ressources to craft or smelt
     *
     * @return the map representing this recipe, or null if there is none
     */
    public HashMap<RessourceType, Integer> getRecipe() {
        return getRecipe(this);
    }

    /**
     * Each recipe is a new map on every call, so callers may change it freely.
     */
    private static HashMap<RessourceType, Integer> getRecipe(RessourceType ressource) {
        // Raw resources keep null, so callers must check for null before using a recipe.
        HashMap<RessourceType, Integer> recipe = null;
        switch (ressource) {
            case COAL:
                recipe = new HashMap<>();
                // Two wood smelt into one coal.
                recipe.put(WOOD, 2);
                break;
            case IRONINGOT:
                recipe = new HashMap<>();
                // Iron and gold ingots each take two ore and one coal.
                recipe.put(IRONORE, 2);
                recipe.put(COAL, 1);
                break;
            case GOLDINGOT:
                recipe = new HashMap<>();
                recipe.put(GOLDORE, 2);
                recipe.put(COAL, 1);
                break;
            case COIN:
                recipe = new HashMap<>();
                // A coin is forged from two gold ingots, so it needs ore, coal and wood further
                // back.
                recipe.put(GOLDINGOT, 2);
                break;
            case WOOD:
            case STONE:
            case IRONORE:
            case GOLDORE:
            default:
                break;
        }
        return recipe;
    }

    /**
     * give the building to do the crafting or the smelting
     *
     * @return the building to do the action
     */
    public EntityType getBuilding() {
        return getBuilding(this);
    }

    private static EntityType getBuilding(RessourceType ressource) {
        // Null means the resource is gathered, not made in a building.
        EntityType building = null;
        switch (ressource) {
            // Coal and both ingots come from the furnace and coins from the forge, matching the
            // recipes.
            case COAL:
                building = EntityType.FURNACE;
                break;
            case IRONINGOT:
                building = EntityType.FURNACE;
                break;
            case GOLDINGOT:
                building = EntityType.FURNACE;
                break;
            case COIN:
                building = EntityType.FORGE;
                break;
            case WOOD:
            case STONE:
            case IRONORE:
            case GOLDORE:
            default:
                break;
        }
        return building;
    }
}
