/*
 * Holds the game configuration in static fields only, so every class reads the same values without
 * an instance. Game fills it, from Settings.xml or from defaults, before any map generation runs.
 * Until then, every number is zero and the flag is false. getSumWeight adds the four resource
 * weights; with the defaults 8, 4, 1 and 1 it returns 14.0.
 */
package forager.logic;

public class Settings {
    private static double percentageOfRessources;
    private static int weightTree;
    private static int weightRock;
    private static int weightIron;
    private static int weightGold;
    private static int size;
    private static int seed;
    private static boolean isAIcontroled;
    private static int baseTime;

    public static double getPercentageOfRessources() {
        return percentageOfRessources;
    }

    public static void setPercentageOfRessources(double percentageOfRessources) {
        Settings.percentageOfRessources = percentageOfRessources;
    }
    
    public static int getWeightTree() {
        return weightTree;
    }

    public static void setWeightTree(int weightTree) {
        Settings.weightTree = weightTree;
    }

    public static int getWeightRock() {
        return weightRock;
    }

    public static void setWeightRock(int weightRock) {
        Settings.weightRock = weightRock;
    }

    public static int getSize() {
        return size;
    }

    public static void setSize(int size) {
        Settings.size = size;
    }

    public static int getSeed() {
        return seed;
    }

    public static void setSeed(int seed) {
        Settings.seed = seed;
    }

    public static int getWeightIron() {
        return weightIron;
    }

    public static void setWeightIron(int weightIron) {
        Settings.weightIron = weightIron;
    }

    public static int getWeightGold() {
        return weightGold;
    }

    public static void setWeightGold(int weightGold) {
        Settings.weightGold = weightGold;
    }

    public static boolean IsAIcontroled() {
        return isAIcontroled;
    }

    public static void setAIcontroled(boolean isAIcontroled) {
        Settings.isAIcontroled = isAIcontroled;
    }

    public static int getBaseTime() {
        return baseTime;
    }

    public static void setBaseTime(int baseTime) {
        Settings.baseTime = baseTime;
    }

    
    /**
     * The sum is computed in int and only then widened to double, so it returns 0.0 when no
     * settings have been loaded.
     */
    public static double getSumWeight(){
        return weightTree+weightRock+weightIron+weightGold;
    }

}
