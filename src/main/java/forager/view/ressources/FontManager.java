/*
 * Lazily created singleton mapping font names to font files under fonts/, which resolves relative
 * to this class's package; getFont looks the name up and loads a JavaFX font at the requested
 * size.
 */
package forager.view.ressources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javafx.scene.text.Font;

public class FontManager {
	//////////////////////////
	// Declaration variable //

	private static FontManager instance;
	private final HashMap<String, String> listFont = new HashMap<>();

	//////////////////////
	// Constructeur     //

	private FontManager() {
		listFont.put("Forager", "cad.ttf");
		listFont.put("Pixel", "Pixeled.ttf");
	}

	////////////////////////////////
	// Accesseur et getteur       //

	public static FontManager get() {
		if (instance == null) {
			instance = new FontManager();
		}
		return instance;
	}

	public static Font getFont(String name, int size) {
		// An unregistered name concatenates to fonts/null; the stream is closed after loading, and
		// an IOException from closing returns null.
		try (InputStream stream = get().getClass().getResourceAsStream("fonts/" + get().listFont.get(name))) {
			return Font.loadFont(stream, size);
		} catch (IOException ex) {
			return null;
		}
	}

	//////////////////////
	// Methode privee   //

	private void addFont(String name, String nameFile) {
		listFont.put(name, nameFile);
	}

}
