/*
 * Base pane that draws one map entity as a stack of named image layers over a tile. Subclasses add
 * layers with addImage; each layer is scaled to the pane's width and can be fetched by name
 * through getImageView. The pane keeps its entity, the tile it stands on and the content pane. The
 * default local translations are fresh zero properties, so any binding built from them adds no
 * offset.
 */
package forager.view.screens.mapScreen.components.entityhci;

import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityType;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

import java.util.HashMap;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

public abstract class EntityHCI extends Pane {

///////////////////////
/// Private members ///
///////////////////////

	private HashMap<String, ImageView> imageViews;

	private Entity entity;

	private SquareHCI squareHCI;

	private MapContentPane mapContentPane;

////////////////
/// Builders ///
////////////////

	public EntityHCI(Entity entity, SquareHCI squareHCI, MapContentPane mapContentPane) {
		this.entity = entity;
		this.squareHCI = squareHCI;
		// Maps each layer name to its image view.
		imageViews = new HashMap<>();
		this.mapContentPane = mapContentPane;
	}

///////////////////////
/// Protected methods///
///////////////////////

	protected final void addImage(String name, Image image) {
		ImageView imageView = new ImageView(image);
		imageView.setPreserveRatio(true);
		// Layers follow the pane width, which the factory binds to the tile. With the ratio
		// preserved, the layer heights and so the pane height follow from that width.
		imageView.fitWidthProperty().bind(widthProperty());		
		// If a name is added twice, the map keeps only the newer view, but the older view stays a
		// child and is still drawn.
		imageViews.put(name, imageView);
		// Children are drawn in the order they are added, so later layers cover earlier ones.
		getChildren().add(imageView);
	}

//////////////////////////
/// Public methods     ///
//////////////////////////

	public void update() {
		
	}

	public Entity getEntity() {
		return entity;
	}
	
	public MapContentPane getMapContentPane() {
		return mapContentPane;
	}

	protected ImageView getImageView(String nameLayer) {
		return imageViews.get(nameLayer);
	}

	public SquareHCI getSquareHCI() {
		return squareHCI;
	}

	public void setSquareHCI(SquareHCI square) {
		// Only the reference changes here; the position bindings the factory built from the
		// original tile stay in place.
		squareHCI = square;
	}
	
	public EntityType getType() {
		return getEntity().getType();
	}
	
	public DoubleProperty getLocalYTranslation(){
		// A new property is returned on each call, so a binding built from it holds a constant 0.
		return new SimpleDoubleProperty(0);
	}
	
	public DoubleProperty getLocalXTranslation(){
		return new SimpleDoubleProperty(0);
	}
}
