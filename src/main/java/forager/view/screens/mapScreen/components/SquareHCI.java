/*
 * Shows one map square as an image tile, placed by its coordinate and sized by a shared binding.
 * The constructor positions the tile at column × width and line × height, picks a base sprite from
 * the square type, and creates the enter and exit controllers for this square. EntityEnter and
 * EntityExit pass updates on to those controllers. Until bindSize is called, fit width and height
 * keep their default of 0, so every tile's translation is 0 and all tiles sit at the origin.
 */
package forager.view.screens.mapScreen.components;

import forager.controller.ControllerPlayerEnterSquare;
import forager.controller.ControllerPlayerExitSquare;
import forager.logic.map.Coordinate;
import forager.logic.map.entities.Entity;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.panels.MapContentPane;

import javafx.beans.binding.DoubleBinding;
import javafx.event.EventHandler;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

public class SquareHCI extends ImageView {

///////////////////////
/// Private members ///
///////////////////////

	private Square square;

	private MapContentPane mapContentPane;
	
	private ControllerPlayerEnterSquare controllerPlayerEnterSquare;

	private ControllerPlayerExitSquare controllerPlayerExitSquare;

////////////////
/// Builders ///
////////////////

	public SquareHCI(Square square, MapContentPane mapContentPane) {

		this.square = square;

		this.mapContentPane = mapContentPane;

		setPreserveRatio(true);
		setSmooth(true);

		// The position is bound rather than set once, so tiles move when the shared size changes;
		// for example, column 3 with a 50px size gives x = 150.
		translateXProperty().bind(fitWidthProperty().multiply(square.getCoordinate().getColumn()));
		translateYProperty().bind(fitHeightProperty().multiply(square.getCoordinate().getLine()));

		// Only WATER and HERB get an image here. Any other type leaves the image empty until
		// setSprite is called.
		setBaseSprite();

		// Both controllers are built once per tile and keep this square, so every enter or exit
		// update is for this square.
		controllerPlayerEnterSquare = new ControllerPlayerEnterSquare(square);
		controllerPlayerExitSquare = new ControllerPlayerExitSquare(square);

		// Clicks on a square do nothing.
		setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
			}
		});

	}

///////////////////////
/// Private methods ///
///////////////////////

	private void setBaseSprite() {
		switch (square.getType()) {
		case WATER:
			setImage(ImageManager.getImage("Water"));
			break;
		case HERB:
			setImage(ImageManager.getImage("Herb"));
			break;
		default:
			break;
		}
	}

//////////////////////////
/// Public methods     ///
//////////////////////////

	public void bindSize(DoubleBinding size) {
		// Width and height share one binding, so tiles stay square and the grid stays regular. The
		// entity factory relies on this when it uses the fit width as the tile height.
		fitWidthProperty().bind(size);
		fitHeightProperty().bind(size);
	}

	public void setSprite(String name) {
		// The sprite is looked up by name in ImageManager and replaces the base sprite.
		setImage(ImageManager.getImage(name));
	}

	public Coordinate getCoordinate() {
		return square.getCoordinate();
	}

	public SquareType getType() {
		return square.getType();
	}

	public Square getSquare() {
		return square;
	}

	public Entity getEntity() {
		return square.getEntity();
	}

	public MapContentPane getMapContentPane() {
		return mapContentPane;
	}

	public void EntityExit() {
		controllerPlayerExitSquare.update();
	}

	public void EntityEnter(Entity entity) {
		controllerPlayerEnterSquare.update(entity);
	}
}
