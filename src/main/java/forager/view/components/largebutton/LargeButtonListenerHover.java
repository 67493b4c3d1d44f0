package forager.view.components.largebutton;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Class which represents the manager for the hover of a large button.
 */
public class LargeButtonListenerHover implements EventHandler<MouseEvent> {

    private LargeButton target;

    /**
     * Constructor
     * @param target the large button to manage
     */
    public LargeButtonListenerHover(LargeButton target) {
        this.target = target;
    }

    /**
     * Handle the event
     * @param event event which have occurred
     */
    @Override
    public void handle(MouseEvent event) {
        // Inactive buttons ignore the mouse, so hovering never brings them back to life.
        if (target.isActive()) {
            if (event.getEventType().equals(MouseEvent.MOUSE_ENTERED)) {
                target.changeMode(LargeButtonMode.HOVER);
            } else if (event.getEventType().equals(MouseEvent.MOUSE_EXITED)) {
                // Leaving restores ACTIVE, not the mode the button had before.
                target.changeMode(LargeButtonMode.ACTIVE);
            }
        }
    }
}
