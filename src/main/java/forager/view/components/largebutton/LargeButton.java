package forager.view.components.largebutton;

import forager.view.ressources.FontManager;
import forager.view.ressources.ImageManager;
import forager.view.tools.ColorForager;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

/**
 * Class which represents a large button.
 */
public abstract class LargeButton extends Pane {

    /**
     * Mode of the button : HOVER, ACTIVE or INACTIVE
     */
    private LargeButtonMode mode = LargeButtonMode.INACTIVE;
    
    /**
     * Label containing the text on the button
     */
    private Label text;

    /**
     * Image use for the background
     */
    private ImageView image;

    /**
     * Image use for the icon
     */
    private ImageView icon;

    /**
     * Size of the text
     */
    private int textSize = 0;

    /**
     * Create a large button
     * @param title text to display on the button
     * @param nameIcon name of the icon used by the button
     */
    public LargeButton(String title, String nameIcon) {
        // Background fills the button width while keeping its aspect ratio.
        image = new ImageView();
        image.setPreserveRatio(true);
        image.fitWidthProperty().bind(this.widthProperty());
        getChildren().add(image);

        icon = new ImageView();
        icon.setPreserveRatio(true);
        icon.setImage(ImageManager.getImage(nameIcon));
        // Icon height is a quarter-ish of the width: 270 wide gives 60 high.
        icon.fitHeightProperty().bind(image.fitWidthProperty().divide(4.5));
        icon.translateYProperty().bind(this.heightProperty().divide(5));
        getChildren().add(icon);

        // Shifts the background right by a quarter of the height to leave room for the icon.
        image.translateXProperty().bind(this.heightProperty().divide(4));

        text = new Label(title);
        // Centres the text within the width, then offsets it by the same shift as the background.
        text.translateXProperty().bind(this.widthProperty().
                subtract(text.widthProperty()).divide(2).
                add(image.translateXProperty()));
        text.translateYProperty().bind(this.heightProperty().
                subtract(text.heightProperty()).divide(2.5));
        text.setFont(FontManager.getFont("Forager", 20));
        getChildren().add(text);

        LargeButtonListenerHover listenerHover = new LargeButtonListenerHover(this);
        this.setOnMouseEntered(listenerHover);
        this.setOnMouseExited(listenerHover);

        LargeButtonListenerClick listenerClick = new LargeButtonListenerClick(this);
        this.setOnMouseClicked(listenerClick);

        // Mode starts INACTIVE, so this change is what loads the first image and text colour.
        changeMode(LargeButtonMode.ACTIVE);
        this.widthProperty().addListener((e, oldValue, newValue) ->
            changeTextSize(newValue.doubleValue()));
    }

    /**
     * Indicate whether or not the button is active
     * @return true if the button is active and false if not
     */
    public boolean isActive() {
        return mode != LargeButtonMode.INACTIVE;
    }

    /**
     * Set the status of the button
     * @param value true for active and false for inactive
     */
    public void setActive(boolean value) {
        if (value) {
            changeMode(LargeButtonMode.ACTIVE);
        } else {
            changeMode(LargeButtonMode.INACTIVE);
        }
    }

    /**
     * Change the mode of the button
     * @param mode new mode
     */
    public final void changeMode(LargeButtonMode mode) {
        // Skipped when unchanged, so repeated hover events do not reload the image.
        if (this.mode != mode) {
            this.mode = mode;
            changeImage();
            changeColorText();
        }
    }

    private void changeImage() {
        switch (mode) {
            case HOVER:
                image.setImage(ImageManager.getImage("LargeButtonHover"));
                break;
            case ACTIVE:
                image.setImage(ImageManager.getImage("LargeButtonActive"));
                break;
            case INACTIVE:
                image.setImage(ImageManager.getImage("LargeButtonInactive"));
                break;
        }
    }

    private void changeColorText() {
        switch (mode) {
            case HOVER:
                text.setTextFill(ColorForager.darkGreen.getColor());
                break;
            case ACTIVE:
                text.setTextFill(ColorForager.darkOrange.getColor());
                break;
            case INACTIVE:
                text.setTextFill(Color.BLACK);
                break;
        }
    }

    /**
     * Font grows with width; 200 wide gives 10 + 2*8 = 26.
     */
    private void changeTextSize(double widthButton) {
        int newSize = (int) (10 + (widthButton / 100) * 8);
        if (newSize != textSize) {
            textSize = newSize;
            text.setFont(FontManager.getFont("Forager", newSize));
        }
        
        // Below 60 wide the text is hidden rather than squeezed.
        if (widthButton < 60) {
            text.setVisible(false);
        } else {
            text.setVisible(true);
        }
    }

    /**
     * Action performed when the button is clicked
     */
    public abstract void onClickAction();
}
