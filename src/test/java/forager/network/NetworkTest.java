/*
 * Drives the game as a client program would, over a TCP socket on local port 1234, and checks the
 * command interpretor's answers. The first test starts a game with AI control from the start
 * screen, exits before any client connects and waits until the port is free, then starts again,
 * connects and runs a short exchange: the START greeting, MAP, PLAYER, an unknown command, one
 * MOVE checked against the map and END. The second test calls Interpretor.execute directly on a
 * map screen of a game without AI and without resources. Both write Settings.xml first, since each
 * Game reads it when built.
 */
package forager.network;

import static forager.FxTestSupport.find;
import static forager.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forager.FxTestSupport;
import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.logic.Game;
import forager.logic.map.Direction;
import forager.network.interpretor.Interpretor;
import forager.view.ResizableScene;
import forager.view.screens.mapScreen.MapScreen;
import forager.view.screens.mapScreen.components.ExitButton;
import forager.view.screens.startingScreen.StartingScreen;
import forager.view.screens.startingScreen.components.StartButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NetworkTest {

    /**
     * One synthetic primary click reused for every button.
     */
    private static final MouseEvent CLICK = FxTestSupport.mouse(MouseEvent.MOUSE_CLICKED);

    @BeforeAll
    static void start() throws Exception {
        FxTestSupport.startGame();
    }

    /**
     * Shows a fresh start screen first so the result does not depend on the pane earlier tests
     * left, then returns the map screen the START click put in the scene.
     */
    private static MapScreen startFromTheStartScreen() throws Exception {
        return onFx(() -> {
            ResizableScene.get().switchPane(new StartingScreen());
            find(ResizableScene.get().getRoot(), StartButton.class).fireEvent(CLICK);
            return find(ResizableScene.get().getRoot(), MapScreen.class);
        });
    }

    @Test
    void anAiDrivesTheGameOverPort1234() throws Exception {
        // Size 30, seed 4, AI on, base time 10, and a resource share of 0.
        FxTestSupport.writeSettings(30, 4, true, 10, 0, 8, 4, 1, 1);
        // the map shows at once, and EXIT before any AI connected frees the port
        MapScreen first = startFromTheStartScreen();
        onFx(() -> {
            // Exit is clicked while the game still waits for its first client.
            find(first, ExitButton.class).fireEvent(CLICK);
            return null;
        });
        // Binding a probe socket on 1234 succeeds only once the game's socket is closed;
        // try-with-resources closes the probe at once so the next game can bind the port.
        FxTestSupport.waitFor(() -> {
            try (ServerSocket free = new ServerSocket(1234)) {
                return true;
            } catch (java.io.IOException busy) {
                return false;
            }
        });

        MapScreen screen = startFromTheStartScreen();
        String position = onFx(() -> {
            // keys are ignored while the AI plays
            String before = screen.getPlayerPosition();
            for (KeyCode code : KeyCode.values()) {
                screen.keyPressed(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
            }
            assertEquals(before, screen.getPlayerPosition());
            return before;
        });
        try (Socket socket = new Socket("127.0.0.1", 1234)) {
            // A 20 second read timeout turns a missing reply into a SocketTimeoutException instead
            // of a test that hangs.
            socket.setSoTimeout(20000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            // The game speaks first, with START, once the client is connected.
            assertEquals("START", in.readLine());
            out.println("MAP");
            String map = in.readLine();
            assertEquals(30 * 30, map.length());
            assertTrue(map.matches("[WHTRIG]+"));
            out.println("PLAYER");
            // PLAYER answers in the same line|column text that getPlayerPosition gives.
            assertEquals(position, in.readLine());
            out.println("FOO");
            // The unknown command is answered with NOK and its message, and the connection stays
            // open for the next command.
            assertEquals("NOK|Unknown command : FOO", in.readLine());

            // The separator is escaped because split takes a regular expression.
            String[] at = position.split("\\|");
            int line = Integer.parseInt(at[0]);
            int column = Integer.parseInt(at[1]);
            // the game waits for the AI's next line on its own thread: the expected square comes from the map
            String direction = "BOTTOM";
            String expected = (line + 1) + "|" + column;
            // Square (line, column) sits at index line × 30 + column in the map text, so +1 is the
            // right neighbour, −1 the left and −30 the top; at 12|7 the right one is 12 × 30 + 8 =
            // 368. RIGHT, LEFT and TOP are tried in that order, and BOTTOM is used unchecked when
            // none is herb.
            if (map.charAt(line * 30 + column + 1) == 'H') {
                direction = "RIGHT";
                expected = line + "|" + (column + 1);
            } else if (map.charAt(line * 30 + column - 1) == 'H') {
                direction = "LEFT";
                expected = line + "|" + (column - 1);
            } else if (map.charAt((line - 1) * 30 + column) == 'H') {
                direction = "TOP";
                expected = (line - 1) + "|" + column;
            }
            out.println("MOVE|" + direction);
            assertEquals("OK", in.readLine());
            out.println("PLAYER");
            assertEquals(expected, in.readLine());

            // END is echoed, then the game closes the connection, so the next read meets the end
            // of the stream and gives null.
            out.println("END");
            assertEquals("END", in.readLine());
            assertNull(in.readLine());
        } finally {
            onFx(() -> {
                // In finally so the server is stopped and port 1234 released even when an
                // assertion above fails.
                ResizableScene.get().stopNetwork();
                return null;
            });
        }
    }

    @Test
    void theInterpretorAnswersNokToWrongCommandsAndRefusals() throws Exception {
        // AI off and a resource share of 0, so no neighbour of the player holds anything to
        // collect.
        FxTestSupport.writeSettings(30, 4, false, 10, 0, 8, 4, 1, 1);
        onFx(() -> {
            MapScreen screen = new MapScreen(new Game());
            Interpretor interpretor = Interpretor.get();
            // Malformed commands throw ExceptionNetwork whose alert message names the fault, while
            // a command the game refuses returns a NOK| string instead; over the socket the
            // unknown command came back as that same text behind NOK|.
            assertEquals("Unknown command : FOO",
                    assertThrows(ExceptionNetwork.class, () -> interpretor.execute("FOO|LEFT", screen)).getAlertMessage());
            // MOVE needs one argument and MAP none; UP is not a direction name, and HOUSE is not a
            // buildable type.
            assertEquals("Wrong number of argument(s) for the command MOVE",
                    assertThrows(ExceptionNetwork.class, () -> interpretor.execute("MOVE", screen)).getAlertMessage());
            assertEquals("Wrong number of argument(s) for the command MAP",
                    assertThrows(ExceptionNetwork.class, () -> interpretor.execute("MAP|TOP", screen)).getAlertMessage());
            assertEquals("Wrong type of argument for the command MOVE",
                    assertThrows(ExceptionNetwork.class, () -> interpretor.execute("MOVE|UP", screen)).getAlertMessage());
            assertEquals("Wrong type of argument for the command BUILD",
                    assertThrows(ExceptionNetwork.class, () -> interpretor.execute("BUILD|LEFT|HOUSE", screen)).getAlertMessage());
            // no resource on the map: every neighbour is empty
            assertEquals("NOK|Impossible to collect : LEFT", interpretor.execute("COLLECT|LEFT", screen));
            assertEquals("NOK|Impossible to build a FURNACE", interpretor.execute("BUILD|RIGHT|FURNACE", screen));
            // The direction is joined through its toString, so its constant name forms the
            // command.
            assertEquals("NOK|The craft of : COAL is not possible.", interpretor.execute("CRAFT|" + Direction.LEFT + "|COAL", screen));
            return null;
        });
    }
}
