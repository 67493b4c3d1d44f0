/*
 * Checks the start screen of the shared game window: its title, icon, scene and fonts, the START
 * and EXIT buttons with the hover look of START, the redraw of the moving background band, and
 * that the exit button ends the program with status 0. Every check on nodes runs on the FX thread
 * through onFx, after startGame has opened the window once for the JVM.
 */
package forager;

import static forager.FxTestSupport.find;
import static forager.FxTestSupport.mouse;
import static forager.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.view.ResizableScene;
import forager.view.ressources.FontManager;
import forager.view.ressources.ImageManager;
import forager.view.screens.startingScreen.StartingScreen;
import forager.view.screens.startingScreen.components.ExitButton;
import forager.view.screens.startingScreen.components.StartButton;
import forager.view.screens.startingScreen.panels.StartingSceenBackgroundMovingBand;
import forager.view.tools.ColorForager;

import java.security.Permission;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

    @BeforeAll
    static void start() throws Exception {
        // Does nothing if another test class already started the game in this JVM.
        FxTestSupport.startGame();
    }

    @Test
    void windowShowsTheStartScreenWithItsButtons() throws Exception {
        onFx(() -> {
            assertTrue(Forager.stage.isShowing());
            assertEquals("Forager", Forager.stage.getTitle());
            // assertSame requires the icon to be the very Image instance ImageManager hands out
            // for that name; isError being false means the image file loaded.
            assertSame(ImageManager.getImage("Icon"), Forager.stage.getIcons().get(0));
            assertFalse(Forager.stage.getIcons().get(0).isError());
            // The window's scene must be the one instance that ResizableScene.get returns.
            assertSame(ResizableScene.get(), Forager.stage.getScene());
            assertNotNull(FontManager.getFont("Forager", 20));
            assertNotNull(FontManager.getFont("Pixel", 20));

            // Searched from the scene root, so the start screen must be the pane shown at this
            // moment.
            StartingScreen screen = find(ResizableScene.get().getRoot(), StartingScreen.class);
            StartButton start = find(screen, StartButton.class);
            assertNotNull(find(screen, ExitButton.class));
            assertEquals("START", find(start, Label.class).getText());

            // hover changes the image and the colour of the text
            ImageView background = (ImageView) start.getChildren().get(0);
            assertSame(ImageManager.getImage("LargeButtonActive"), background.getImage());
            start.fireEvent(mouse(MouseEvent.MOUSE_ENTERED));
            assertSame(ImageManager.getImage("LargeButtonHover"), background.getImage());
            // The text colour is checked only while hovered.
            assertEquals(ColorForager.darkGreen.getColor(), find(start, Label.class).getTextFill());
            start.fireEvent(mouse(MouseEvent.MOUSE_EXITED));
            assertSame(ImageManager.getImage("LargeButtonActive"), background.getImage());
            return null;
        });
    }

    @Test
    void movingBandIsRedrawnWhenItsHeightIsSet() throws Exception {
        onFx(() -> {
            // Built on its own, outside any scene, so only the explicit resize below lays it out.
            StartingSceenBackgroundMovingBand band = new StartingSceenBackgroundMovingBand();
            // a layout sets the width, then the height: 80 high gives 40 px squares from x = -80 to 400
            band.resize(400, 80);
            // Each row spans (400 − (−80)) / 40 = 12 squares and 80 / 40 gives 2 rows, so 24
            // children.
            assertEquals(2 * 12, band.getChildren().size());
            return null;
        });
    }

    @Test
    @SuppressWarnings("removal")
    void exitEndsTheProgramWithStatusZero() throws Exception {
        // Kept so finally can put it back whatever the outcome.
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so the exit can be seen without ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so the default policy check cannot refuse the test's own actions, putting
            // the previous manager back included.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Relies on the exception thrown by System.exit inside the click handler leaving
            // fireEvent on the FX thread and being rethrown here by onFx.
            SecurityException exit = assertThrows(SecurityException.class, () -> onFx(() -> {
                // A fresh start screen that is never shown, so the shared window's pane is left as
                // it was.
                ExitButton button = find(new StartingScreen(), ExitButton.class);
                button.fireEvent(mouse(MouseEvent.MOUSE_CLICKED));
                return null;
            }));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so exits are blocked for this test only.
            System.setSecurityManager(previous);
        }
    }
}
