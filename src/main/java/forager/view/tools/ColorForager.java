/*
 * A fixed palette of named colours. Each is built once from its hex code and offered both as a
 * JavaFX Color and as a #-prefixed string for inline CSS.
 */
package forager.view.tools;

import javafx.scene.paint.Color;

public enum ColorForager {

    lightBlue("47beff"),
    mediumBlue("3499ff"),
    darkGreen("3b9261"),
    darkOrange("ff752c");

    private Color color;
    private String webCode;

    ColorForager(String colorHexa) {
        this.color = Color.web("#" + colorHexa);
        this.webCode = "#" + colorHexa;
    }

    public Color getColor() {
        return this.color;
    }

    public String getWeb() {
        return this.webCode;
    }

}
