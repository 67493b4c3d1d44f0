/*
 * Lazily created singleton that loads every picture the view draws and keeps it under a string
 * key, with getImage as the lookup. All loading happens at once in the private constructor through
 * addImage, so the first call to get or getImage reads every file and later calls are only map
 * lookups. A key spelled differently from the one registered here yields null rather than an
 * error.
 */
package forager.view.ressources;

import java.util.HashMap;

import javafx.scene.image.Image;

public class ImageManager {

	//////////////////////////
	// Declaration variable //

	private static ImageManager instance;
	/**
	 * Filled only during construction. A repeated key would replace the earlier image, because
	 * HashMap.put overwrites.
	 */
	private final HashMap<String, Image> listImage = new HashMap<>();

	//////////////////////////
	// Accesseur et getteur //

	public static ImageManager get() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	/////////////////////
	// constructeur    //

	private ImageManager() {
		// Each entry gives a bounding box; with preserveRatio true the picture is scaled at load
		// time to fit inside it without distortion, and smooth true asks for the higher-quality
		// filter.
		addImage("Logo", "logo.png", 1024, 1521, true, true);
		addImage("Icon", "persoLogo.png", 340, 258, true, true);

		addImage("LargeButtonHover", "hci/buttonLargeHover.png", 546, 194, true, true);
		addImage("LargeButtonActive", "hci/buttonLargeActive.png", 546, 194, true, true);
		addImage("LargeButtonInactive", "hci/buttonLargeInactive.png", 546, 194, true, true);
		addImage("IconStartButton", "hci/icons/buttonStart.png", 127, 127, true, true);
		addImage("IconExitButton", "hci/icons/buttonExit.png", 77, 77, true, true);

		// Map
		addImage("Herb", "hci/tiles/herb.jpg", 29, 29, true, true);
		addImage("Herb_bottom", "hci/tiles/herb_bottom.jpg", 29, 29, true, true);
		addImage("Herb_bottomLeft", "hci/tiles/herb_bottomLeft.jpg", 29, 29, true, true);
		addImage("Herb_bottomRight", "hci/tiles/herb_bottomRight.jpg", 29, 29, true, true);
		addImage("Herb_left", "hci/tiles/herb_left.jpg", 29, 29, true, true);
		addImage("Herb_right", "hci/tiles/herb_right.jpg", 29, 29, true, true);
		addImage("Herb_top", "hci/tiles/herb_top.jpg", 29, 29, true, true);
		addImage("Herb_topLeft", "hci/tiles/herb_topLeft.jpg", 29, 29, true, true);
		addImage("Herb_topRight", "hci/tiles/herb_topRight.jpg", 29, 29, true, true);
		addImage("Herb_inBottomLeft", "hci/tiles/herb_inBottomLeft.jpg", 29, 29, true, true);
		addImage("Herb_inBottomRight", "hci/tiles/herb_inBottomRight.jpg", 29, 29, true, true);
		addImage("Herb_inTopRight", "hci/tiles/herb_inTopRight.jpg", 29, 29, true, true);
		addImage("Herb_inTopLeft", "hci/tiles/herb_inTopLeft.jpg", 29, 29, true, true);

		// Water has only a plain tile and bottom variants, so a key such as Water_top is not
		// registered and getImage returns null for it.
		addImage("Water", "hci/tiles/water.jpg", 29, 29, true, true);
		addImage("Water_bottomLeft", "hci/tiles/water_bottomLeft.jpg", 29, 29, true, true);
		addImage("Water_bottomRight", "hci/tiles/water_bottomRight.jpg", 29, 29, true, true);
		addImage("Water_bottom", "hci/tiles/water_bottom.jpg", 29, 29, true, true);

		// Entitys
		addImage("Tree", "hci/objects/tree.png", 99, 230, true, true);
		addImage("Rock", "hci/objects/rock.png", 83, 88, true, true);
		addImage("Iron", "hci/objects/iron.png", 97, 103, true, true);
		addImage("Gold", "hci/objects/gold.png", 97, 103, true, true);

		// Player
		addImage("PlayerTop_RIGHT_0", "hci/player/top_right_1.png", 134, 98, true, true);
		addImage("PlayerTop_RIGHT_1", "hci/player/top_right_2.png", 134, 98, true, true);
		addImage("PlayerTop_RIGHT_2", "hci/player/top_right_3.png", 134, 98, true, true);
		addImage("PlayerTop_RIGHT_3", "hci/player/top_right_4.png", 134, 98, true, true);
		addImage("PlayerBottom_RIGHT_0", "hci/player/bottom_right_1.png", 134, 98, true, true);
		addImage("PlayerBottom_RIGHT_1", "hci/player/bottom_right_2.png", 134, 98, true, true);
		addImage("PlayerBottom_RIGHT_2", "hci/player/bottom_right_3.png", 134, 98, true, true);
		addImage("PlayerBottom_RIGHT_3", "hci/player/bottom_right_4.png", 134, 98, true, true);
		addImage("PlayerTop_LEFT_0", "hci/player/top_left_1.png", 134, 98, true, true);
		addImage("PlayerTop_LEFT_1", "hci/player/top_left_2.png", 134, 98, true, true);
		addImage("PlayerTop_LEFT_2", "hci/player/top_left_3.png", 134, 98, true, true);
		addImage("PlayerTop_LEFT_3", "hci/player/top_left_4.png", 134, 98, true, true);
		addImage("PlayerBottom_LEFT_0", "hci/player/bottom_left_1.png", 134, 98, true, true);
		addImage("PlayerBottom_LEFT_1", "hci/player/bottom_left_2.png", 134, 98, true, true);
		addImage("PlayerBottom_LEFT_2", "hci/player/bottom_left_3.png", 134, 98, true, true);
		addImage("PlayerBottom_LEFT_3", "hci/player/bottom_left_4.png", 134, 98, true, true);
		addImage("PlayerAxe_RIGHT_0", "hci/player/axe_right_1.png", 134, 98, true, true);
		addImage("PlayerAxe_RIGHT_1", "hci/player/axe_right_2.png", 134, 98, true, true);
		addImage("PlayerAxe_RIGHT_2", "hci/player/axe_right_3.png", 134, 98, true, true);
		addImage("PlayerAxe_RIGHT_3", "hci/player/axe_right_4.png", 134, 98, true, true);
		// Left axe frames reuse the right-facing files in reverse, index 0 loading file 4 down to
		// index 3 loading file 1; nothing is mirrored here.
		addImage("PlayerAxe_LEFT_0", "hci/player/axe_right_4.png", 134, 98, true, true);
		addImage("PlayerAxe_LEFT_1", "hci/player/axe_right_3.png", 134, 98, true, true);
		addImage("PlayerAxe_LEFT_2", "hci/player/axe_right_2.png", 134, 98, true, true);
		addImage("PlayerAxe_LEFT_3", "hci/player/axe_right_1.png", 134, 98, true, true);

		//Ressources
		addImage("Ressource_WOOD", "hci/icons/wood.png", 130, 130, true, true);
		addImage("Ressource_STONE", "hci/icons/stone.png", 130, 130, true, true);
		addImage("Ressource_COAL", "hci/icons/coal.png", 130, 130, true, true);
		addImage("Ressource_IRONORE", "hci/icons/ironOre.png", 130, 130, true, true);
		addImage("Ressource_GOLDORE", "hci/icons/goldOre.png", 130, 130, true, true);
		addImage("Ressource_IRONINGOT", "hci/icons/ironIngot.png", 130, 130, true, true);
		addImage("Ressource_GOLDINGOT", "hci/icons/goldIngot.png", 130, 130, true, true);

		addImage("Ressource_COIN", "hci/icons/coin.png", 130, 130, true, true);

		//Building
		addImage("FURNACE_0", "hci/buildings/furnace_0.png", 179, 260, true, true);
		addImage("FURNACE_1", "hci/buildings/furnace_1.png", 179, 260, true, true);
		addImage("FURNACE_2", "hci/buildings/furnace_2.png", 179, 260, true, true);
		addImage("FURNACE_3", "hci/buildings/furnace_3.png", 179, 260, true, true);
		addImage("FURNACE_4", "hci/buildings/furnace_4.png", 179, 260, true, true);
		addImage("FURNACE_5", "hci/buildings/furnace_3.png", 179, 260, true, true);
		addImage("FURNACE_6", "hci/buildings/furnace_2.png", 179, 260, true, true);
		addImage("FURNACE_7", "hci/buildings/furnace_1.png", 179, 260, true, true);

		// Nine progress frames, index 0 to 8, each loading the file of the same number.
		addImage("FURNACE_PROG_0", "hci/buildings/furnace_prog_0.png", 179, 260, true, true);
		addImage("FURNACE_PROG_1", "hci/buildings/furnace_prog_1.png", 179, 260, true, true);
		addImage("FURNACE_PROG_2", "hci/buildings/furnace_prog_2.png", 179, 260, true, true);
		addImage("FURNACE_PROG_3", "hci/buildings/furnace_prog_3.png", 179, 260, true, true);
		addImage("FURNACE_PROG_4", "hci/buildings/furnace_prog_4.png", 179, 260, true, true);
		addImage("FURNACE_PROG_5", "hci/buildings/furnace_prog_5.png", 179, 260, true, true);
		addImage("FURNACE_PROG_6", "hci/buildings/furnace_prog_6.png", 179, 260, true, true);
		addImage("FURNACE_PROG_7", "hci/buildings/furnace_prog_7.png", 179, 260, true, true);
		addImage("FURNACE_PROG_8", "hci/buildings/furnace_prog_8.png", 179, 260, true, true);

		// The suffixes are spelled like the resource ones above plus EMPTY, though the ingot keys
		// load files named iron and gold.
		addImage("FURNACE_EMPTY", "hci/buildings/furnace_empty.png", 179, 260, true, true);
		addImage("FURNACE_COAL", "hci/buildings/furnace_coal.png", 179, 260, true, true);
		addImage("FURNACE_IRONINGOT", "hci/buildings/furnace_iron.png", 179, 260, true, true);
		addImage("FURNACE_GOLDINGOT", "hci/buildings/furnace_gold.png", 179, 260, true, true);

		// Same eight-index forward-then-back order as the furnace, in a 140 by 140 box.
		addImage("FORGE_0", "hci/buildings/forge_0.png", 140, 140, true, true);
		addImage("FORGE_1", "hci/buildings/forge_1.png", 140, 140, true, true);
		addImage("FORGE_2", "hci/buildings/forge_2.png", 140, 140, true, true);
		addImage("FORGE_3", "hci/buildings/forge_3.png", 140, 140, true, true);
		addImage("FORGE_4", "hci/buildings/forge_4.png", 140, 140, true, true);
		addImage("FORGE_5", "hci/buildings/forge_3.png", 140, 140, true, true);
		addImage("FORGE_6", "hci/buildings/forge_2.png", 140, 140, true, true);
		addImage("FORGE_7", "hci/buildings/forge_1.png", 140, 140, true, true);

		addImage("FORGE_PROG_0", "hci/buildings/forge_prog_0.png", 140, 140, true, true);
		addImage("FORGE_PROG_1", "hci/buildings/forge_prog_1.png", 140, 140, true, true);
		addImage("FORGE_PROG_2", "hci/buildings/forge_prog_2.png", 140, 140, true, true);
		addImage("FORGE_PROG_3", "hci/buildings/forge_prog_3.png", 140, 140, true, true);
		addImage("FORGE_PROG_4", "hci/buildings/forge_prog_4.png", 140, 140, true, true);
		addImage("FORGE_PROG_5", "hci/buildings/forge_prog_5.png", 140, 140, true, true);
		addImage("FORGE_PROG_6", "hci/buildings/forge_prog_6.png", 140, 140, true, true);
		addImage("FORGE_PROG_7", "hci/buildings/forge_prog_7.png", 140, 140, true, true);
		addImage("FORGE_PROG_8", "hci/buildings/forge_prog_8.png", 140, 140, true, true);

		addImage("FORGE_COIN", "hci/buildings/forge_coin.png", 140, 140, true, true);
		addImage("FORGE_EMPTY", "hci/buildings/forge_empty.png", 140, 140, true, true);
	}

	//////////////////////
	// Methode privee   //
	private void addImage(String name, String nameFile) {
		// Without a size the picture keeps its natural dimensions; the path has no scheme, so
		// JavaFX resolves it as a class-path resource.
		listImage.put(name, new Image("forager/view/ressources/" + nameFile));
	}

	/**
	 * Same resolution as the two-argument form but scaled into width by height at load time; every
	 * constructor entry uses this form.
	 */
	private void addImage(String name, String nameFile, int width, int height, boolean preserveRatio, boolean smooth) {
		listImage.put(name, new Image("forager/view/ressources/" + nameFile, width, height, preserveRatio, smooth));
	}

	///////////////////////
	//Methode public     //

	public static Image getImage(String nom) {
		// The lookup is exact, so a key differing even in case from a registered one returns null.
		return get().listImage.get(nom);
	}

}
