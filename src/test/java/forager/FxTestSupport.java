/*
 * Gives the JavaFX tests one shared toolkit and game window, a way to run code on the FX
 * application thread and get its result back, and small helpers that build mouse events, search
 * the node tree and write Settings.xml. startGame must run before onFx or waitFor, since
 * Platform.runLater needs a started toolkit, and a static flag makes a second call do nothing.
 * onFx queues a Callable on the FX thread and blocks the test thread on a future, so assertions
 * made inside it fail the test with their own error. waitFor polls onFx until a condition holds or
 * 20 seconds pass.
 */
package forager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * Test helper: starts the headless JavaFX toolkit once, runs code on its thread, writes Settings.xml.
 */
public final class FxTestSupport {

    /**
     * Shared by every test class in the JVM: Platform.startup may run only once, so this flag
     * keeps a second test class from starting the toolkit again.
     */
    private static boolean started = false;

    /** Starts the toolkit and the game window once per test JVM, as Forager.main does. */
    public static synchronized void startGame() throws Exception {
        if (!started) {
            // Keeps the FX thread alive when no window is showing, so later tests can still queue
            // work on it.
            Platform.setImplicitExit(false);
            // Starts the FX thread with nothing to run at startup; the game window is built
            // afterwards through onFx, because a Stage can only be created on that thread.
            Platform.startup(() -> { });
            onFx(() -> {
                new Forager().start(new Stage());
                return null;
            });
            // Set last, so it becomes true only once the window was built without throwing.
            started = true;
        }
    }

    /**
     * Must not be called from the FX thread itself: the task queued by runLater would sit behind
     * the blocked caller until the 30 second wait runs out.
     */
    public static <T> T onFx(Callable<T> callable) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                // Any Throwable, AssertionError included, is carried to the waiting thread instead
                // of being lost on the FX thread.
                result.complete(callable.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // After 30 seconds get throws TimeoutException, which leaves this method unchanged.
            return result.get(30, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Unwraps the cause so an AssertionError raised in the callable reaches JUnit as
            // itself rather than inside an ExecutionException; Errors are tested first because
            // they are not Exceptions.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }

    /** Waits until the condition, checked on the FX thread, holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Each check runs on the FX thread, so it sees state left by FX work queued before it; a
        // null result would fail on unboxing.
        while (!onFx(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** A primary-button mouse event, as a click or a hover gives it. */
    public static MouseEvent mouse(EventType<MouseEvent> type) {
        // Position fields all zero, one click, no modifier keys, only the primary button down,
        // marked synthesized, and no pick result.
        return new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null);
    }

    /** Finds the first node of the given class below the parent. */
    public static <T extends Node> T find(Parent parent, Class<T> type) {
        // Depth-first in child order: each child is tested before its own subtree, the parent
        // itself never; null when nothing matches.
        for (Node child : parent.getChildrenUnmodifiable()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Parent) {
                T found = find((Parent) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Replaces Settings.xml in the working directory; ai is written as true or false and quantity
     * in Double's text form, so 0 becomes 0.0, while baseTime comes fourth in the arguments but
     * last in the file.
     */
    public static void writeSettings(int size, int seed, boolean ai, int baseTime, double quantity,
            int tree, int rock, int iron, int gold) throws IOException {
        Files.writeString(Path.of("Settings.xml"), "<Settings>"
                + "<SizeOfTheMap>" + size + "</SizeOfTheMap>"
                + "<SeedOfTheMap>" + seed + "</SeedOfTheMap>"
                + "<AIControled>" + ai + "</AIControled>"
                + "<QuantityOfRessources>" + quantity + "</QuantityOfRessources>"
                + "<WeightTree>" + tree + "</WeightTree><WeightRock>" + rock + "</WeightRock>"
                + "<WeightIron>" + iron + "</WeightIron><WeightGold>" + gold + "</WeightGold>"
                + "<BaseTime>" + baseTime + "</BaseTime></Settings>");
    }
}
