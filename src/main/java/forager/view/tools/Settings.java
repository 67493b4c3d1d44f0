/*
 * Holds global view values in static fields. The ready flag starts false and is changed only
 * through setReady; the moving background bands draw nothing until it is true. Height and width
 * have no setter here.
 */
package forager.view.tools;

/**
 * Global Settings for forager
 */
public class Settings {

    private static boolean ready = false;

    private static int height = 800;
    private static int width = 1250;

    public static int getHeight() {
        return Settings.height;
    }
    
    public static int getWidth() {
        return Settings.width;
    }
    
    public static boolean isReady(){
        return Settings.ready;
    }
    
    public static void setReady(boolean value){
        Settings.ready = value;
    }
    

}
