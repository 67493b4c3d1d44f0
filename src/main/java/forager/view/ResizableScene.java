package forager.view;

import forager.Forager;
import forager.logic.Game;
import forager.logic.Settings;
import forager.network.INetwork;
import forager.network.NetworkLayer;
import forager.view.screens.mapScreen.MapScreen;
import forager.view.screens.startingScreen.StartingScreen;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;

/**
 * Scene used in the whole application.
 */
public class ResizableScene extends Scene {

    /**
     * Single shared scene, created lazily by get().
     */
    private static ResizableScene instance;
    private Pane root;
    private Pane mainPane;
    private Game game;
    private INetwork network;

    /**
     * Constructor. Create the scene in 1250 x 800
     */
    private ResizableScene() {
        // Delegates so the root pane is kept in a field before the body uses it.
        this(new Pane(), true);
        mainPane = new StackPane();

        mainPane.setPrefHeight(forager.view.tools.Settings.getHeight());
        mainPane.setPrefWidth(forager.view.tools.Settings.getWidth());

        // Keeps a 16:9 area: width is the scene width, limited to height*16/9; at 1250x800 that is
        // min(1250, 1422) = 1250.
        mainPane.prefWidthProperty().bind(Bindings.
                min(widthProperty(), heightProperty().multiply(16).divide(9)));
        // Height follows width at 9/16, so 1250 wide gives about 703 high.
        mainPane.prefHeightProperty().bind(mainPane.widthProperty().
                multiply(9).divide(16));
        // Centres horizontally; together with the vertical binding, leftover space shows the black
        // root as bars.
        mainPane.translateXProperty().bind(widthProperty().
                subtract(mainPane.widthProperty()).divide(2));

        mainPane.translateYProperty().bind(heightProperty().
                subtract(mainPane.heightProperty()).divide(2));

        root.getChildren().add(mainPane);

        // Clip keeps children from drawing outside the 16:9 area.
        Rectangle outputClip = new Rectangle();
        outputClip.widthProperty().bind(mainPane.widthProperty());
        outputClip.heightProperty().bind(mainPane.heightProperty());
        mainPane.setClip(outputClip);

        // Runs after mainPane exists, since switchPane clears its children.
        switchPane(new StartingScreen());

        root.setStyle("-fx-focus-color: transparent;"
                + "-fx-faint-focus-color:transparent;"
                + "-fx-background-color:black;");
    }

    /**
     * Constructor. Allow the use of the constructor {@link Scene#Scene(Parent,
     * double, double)} with a root pane kept by this scene.
     *
     * @param root Pane with a black background
     * @param useless a boolean which is ignored by the constructor
     */
    private ResizableScene(Pane root, boolean useless) {
        // Initial scene size 1250 x 800.
        super(root, forager.view.tools.Settings.getWidth(), forager.view.tools.Settings.getHeight());
        this.root = root;
        root.setStyle("-fx-focus-color: transparent;"
                + "-fx-background-color:black;");
    }

    /**
     * Get the unique instance of ResizableScene
     * 
     * @return the unique instance of ResizableScene
     */
    public static ResizableScene get() {
        // Not synchronized; expected to be called from the JavaFX thread only.
        if (instance == null) {
            instance = new ResizableScene();
        }
        return instance;
    }

    /**
     * Switch the displayed pane with the one passed as argument
     *
     * @param newPane the new root
     */
    public final void switchPane(Pane newPane) {
        mainPane.getChildren().clear();
        mainPane.getChildren().add(newPane);
        // Drops the previous screen's key handler so keys no longer reach a removed screen.
        setOnKeyPressed(null);
        Forager.cheat();
    }

    /**
     * Stop the Network Layer if there is one
     */
    public void stopNetwork() {
        if (network != null) {
            network.end();
        }
    }

    /**
     * Create a new level which can be played. Switch the displayed pane with
     * a {@link MapScreen}.
     */
    public final void createNewGame() {
        // Each call replaces the previous game and its screen.
        game = new Game();
        MapScreen mapScreen = new MapScreen(game);
        switchPane(mapScreen);

        if (Settings.IsAIcontroled()) {
            try {
                // A connection failure is only logged; the game still runs with local key control.
                network = new NetworkLayer(mapScreen);
                // accept blocks until the AI connects, so the layer waits on a thread of its own;
                // a daemon thread does not keep the program alive once the window is closed.
                Thread connection = new Thread((NetworkLayer) network);
                connection.setDaemon(true);
                connection.start();
                network.startGame();
            } catch (IOException ex) {
                Logger.getLogger(ResizableScene.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        // Set after switchPane, which would otherwise clear this handler.
        setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                mapScreen.keyPressed(event);
                // Consumed so the key event does not reach other handlers.
                event.consume();
            }
        });
    }
}
