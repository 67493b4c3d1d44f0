package forager.logic;

import java.util.Random;

/**
 * Process-wide random source; reseeding through setInstance replaces it for every later caller.
 */
public class RandomGenerator {
    
    private static RandomGenerator instance;
    private Random random;

    private RandomGenerator(){
        random = new Random();
    }

    private RandomGenerator(int seed){
        random = new Random(seed);
    }

    public static void setInstance(int seed){
        instance = new RandomGenerator(seed);
    }

    private static void setInstance(){
        instance = new RandomGenerator();
    }

    /**
     * Created lazily without a seed, so calls made before setInstance are not reproducible.
     */
    private static RandomGenerator get(){
        if (instance == null){
            instance = new RandomGenerator();
        }
        return instance;
    }

    public static int getInt(){
        return RandomGenerator.get().random.nextInt();
    }

    /**
     * Returns between 0 and bound-1
     * @param bound the return is <= (bound-1)
     * @return int between 0 and bound-1
     */
    public static int getInt(int bound){
        // bound must be positive or nextInt throws IllegalArgumentException.
        return RandomGenerator.get().random.nextInt(bound);
    }

    /**
     * Returns between boundMin and boundMax
     * @param boundMin the return is >= boundMin
     * @param boundMax the return is <= boundMax
     * @return int between boundMin and boundMax
     */
    public static int getInt(int boundMin, int boundMax){
        // Both ends are inclusive: getInt(2, 5) calls getInt(4) and adds 2, giving 2 to 5.
        return getInt(boundMax-boundMin+1)+boundMin;
    }

    /**
     * Returns a double between 0 and 1
     * @return double between 0 and 1
     */
    public static double getDouble(){
        // The result lies in [0, 1); it can be 0 but never reaches 1.
        return RandomGenerator.get().random.nextDouble();
    }
    
}
