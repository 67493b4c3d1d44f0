/*
 * Lays out the map screen as two side-by-side children: a scrolling map pane built from the game's
 * map and inventory, and a side hub pane built from the inventory. Key events are forwarded to the
 * scroll pane. The IGame actions (move, collect, build, craft, the busy check and the player
 * position) all go to the player view that the scroll pane holds, so the scroll pane must already
 * expose a player before any of them is called. getMap instead reads the model map straight from
 * the game.
 */
package forager.view.screens.mapScreen;

import forager.exception.exceptionconstruction.ExceptionConstructionImpossible;
import forager.exception.exceptioncraft.ExceptionCraftImpossible;
import forager.exception.exceptionmovement.ExceptionMovementNotAllowed;
import forager.exception.exeptioncollect.ExceptionCollectNotAllowed;
import forager.logic.Game;
import forager.logic.map.Direction;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.view.interfaces.IGame;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.panels.MapHubPane;
import forager.view.screens.mapScreen.panels.MapScrollPane;

import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;

/**
 * Entirely contained in a pane, it contains two children panes - MapScrollPane
 * and MapHubPane.
 * 
 */
public class MapScreen extends Pane implements IGame {

///////////////////////
/// Private members ///
///////////////////////

	/**
	 * The side pane, built from the inventory.
	 */
	private MapHubPane mapHubPane;

	/**
	 * The pane containing the menu map.
	 */
	private MapScrollPane mapScrollPane;

	/**
	 * Kept so getMap can read the model map; the panes are built from the same game's map and
	 * inventory.
	 */
	private Game game;

////////////////
/// Builders ///
////////////////

	public MapScreen(Game game) {
		this.game = game;

		// Creates the MapScrollPane :
		mapScrollPane = new MapScrollPane(this.game.getMap(), game.getInventory());
		// The scroll pane takes 8/10 of this pane's width; for example, a 1000px screen gives an
		// 800px map area, and the hub below takes the other 200px.
		mapScrollPane.prefWidthProperty().bind(widthProperty().multiply(8).divide(10));
		mapScrollPane.prefHeightProperty().bind(heightProperty());

		// Creates the MapHubPane :
		mapHubPane = new MapHubPane(game.getInventory());
		mapHubPane.prefWidthProperty().bind(widthProperty().multiply(2).divide(10));
		mapHubPane.prefHeightProperty().bind(heightProperty());
		// A plain Pane does not place its children side by side, so the hub is shifted right by
		// the scroll pane's actual width and starts where the map ends.
		mapHubPane.translateXProperty().bind(mapScrollPane.widthProperty());

		// Adds the two panes as children :
		getChildren().addAll(mapScrollPane, mapHubPane);

		// Hides the focus highlight.
		setStyle("-fx-focus-color: transparent;");
	}

////////////
/// Misc ///
////////////

	/**
	 * Calls the mapScrollPane's method.
	 */
	public void keyPressed(KeyEvent event) {

		mapScrollPane.keyPressed(event);
	}

	/**
	 * Returns the mapScrollPane player.
	 * 
	 * @return the mapScrollPane player.
	 */
	private EntityHCIPlayer getPlayer() {
		// The player is fetched from the scroll pane on each call rather than stored, so every
		// IGame method acts on whatever player view the scroll pane holds at that moment.
		return mapScrollPane.getPlayer();
	}

	@Override
	public void move(Direction direction) throws ExceptionMovementNotAllowed {
		// Any ExceptionMovementNotAllowed thrown by the player view reaches the caller unchanged;
		// the same holds for the collect, build and craft calls below.
		getPlayer().move(direction);
	}

	@Override
	public void collectRessource(Direction direction) throws ExceptionCollectNotAllowed {
		getPlayer().collectRessource(direction);
	}

	@Override
	public void build(Direction direction, EntityType entity) throws ExceptionConstructionImpossible {
		getPlayer().build(direction, entity);
	}

	@Override
	public void craft(Direction direction, RessourceType ressource) throws ExceptionCraftImpossible {
		getPlayer().craft(direction, ressource);
	}

	@Override
	public String getMap() {
		// This is the text form of the model map, not of what is currently drawn on screen.
		return game.getMap().toString();
	}

	@Override
	public boolean isBusy() {
		return getPlayer().isBusy();
	}

	@Override
	public String getPlayerPosition() {
		// The position comes from the tile the player view is currently attached to.
		return getPlayer().getSquareHCI().getCoordinate().toString();
	}

}
