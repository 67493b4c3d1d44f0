package forager.view.components.largebutton;

/**
 * Constants which represent state of a large button
 */
public enum LargeButtonMode {
    /**
     * HOVER and ACTIVE both count as active; only INACTIVE disables the button.
     */
    HOVER, ACTIVE, INACTIVE;
}
