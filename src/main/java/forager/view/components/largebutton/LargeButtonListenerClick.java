package forager.view.components.largebutton;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Class which represents the manager for the click of a large button.
 */
public class LargeButtonListenerClick implements EventHandler<MouseEvent> {

    private LargeButton target;

    /**
     * Constructor
     * @param target the large button to manage
     */
    public LargeButtonListenerClick(LargeButton target) {
        this.target = target;
    }

    /**
     * Handle the event
     * @param event event which have occurred
     */
    @Override
    public void handle(MouseEvent event) {
        // Runs on every click, even while the button is inactive.
        target.onClickAction();
    }
}
