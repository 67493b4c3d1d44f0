/*
 * Builds the view for the entity on a tile, choosing the subclass from the entity type and binding
 * its size and position to the tile so it follows resizing. It returns null when the tile has no
 * entity or the type has no case. Vertically, every view is placed with translateY = tile y − view
 * height + an offset, so its bottom edge sits at a fixed point in the tile and taller sprites
 * reach upward. Horizontally, it is centred over the span it covers: tile x + (span − view width)
 * / 2.
 */
package forager.view.screens.mapScreen.components.entityhci;

import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.entitybuilding.EntityHCIForge;
import forager.view.screens.mapScreen.components.entityhci.entitybuilding.EntityHCIFurnace;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.components.entityhci.entityressource.EntityHCIGold;
import forager.view.screens.mapScreen.components.entityhci.entityressource.EntityHCIIron;
import forager.view.screens.mapScreen.components.entityhci.entityressource.EntityHCIRock;
import forager.view.screens.mapScreen.components.entityhci.entityressource.EntityHCITree;
import forager.view.screens.mapScreen.panels.MapContentPane;

public class EntityHCIFactory {

	public static EntityHCI create(SquareHCI squareHCI, MapContentPane mapContentPane) {
		// Stays null when the tile is empty or the type falls to the default branch.
		EntityHCI entity = null;
		if (squareHCI.getEntity() != null) {
			switch (squareHCI.getEntity().getType()) {
			case TREE:
				entity = new EntityHCITree(squareHCI.getEntity(), squareHCI, mapContentPane);
				// The view is as wide as the tile; its height then comes from the preserve-ratio
				// image layers.
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty());
				// The fit width stands in for the tile height because tiles are square. For
				// example, a tile at y=100 with width 50 and a view height of 80 gives 100 − 80 +
				// 50 = 70, so the bottom lands at 150, the tile's bottom edge.
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				// For example, a tile at x=200 with width 50 and a view width of 40 gives 200 +
				// (50 − 40) / 2 = 205.
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().subtract(entity.widthProperty()).divide(2)));
				break;
			case ROCK:
				entity = new EntityHCIRock(squareHCI.getEntity(), squareHCI, mapContentPane);
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty());
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().subtract(entity.widthProperty()).divide(2)));
				break;
			case IRON:
				entity = new EntityHCIIron(squareHCI.getEntity(), squareHCI, mapContentPane);
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty());
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().subtract(entity.widthProperty()).divide(2)));
				break;
			case GOLD:
				entity = new EntityHCIGold(squareHCI.getEntity(), squareHCI, mapContentPane);
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty());
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().subtract(entity.widthProperty()).divide(2)));
				break;
			case FURNACE:
				entity = new EntityHCIFurnace(squareHCI.getEntity(), squareHCI, mapContentPane);
				// Buildings are two tiles wide and start at this tile, so they extend over the
				// next column.
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty().multiply(2));
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				// The span is two tile widths; for example, a tile at x=200 with width 50 and a
				// view width of 100 gives 200 + (100 − 100) / 2 = 200.
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().multiply(2).subtract(entity.widthProperty()).divide(2)));
				break;
			case FORGE:
				entity = new EntityHCIForge(squareHCI.getEntity(), squareHCI, mapContentPane);
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty().multiply(2));
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty()));
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().multiply(2).subtract(entity.widthProperty()).divide(2)));
				break;
			case PLAYER:
				EntityHCIPlayer player = new EntityHCIPlayer(squareHCI.getEntity(), squareHCI, mapContentPane);
				entity = player;
				// Width is tile * 134 / 84, so an 84px tile gives a 134px wide player.
				entity.prefWidthProperty().bind(squareHCI.fitWidthProperty().multiply(134).divide(84));
				// The player's bottom sits two thirds down the tile, not at its bottom edge, and
				// is then shifted by the local Y translation times the tile height. For example, a
				// tile at y=100 with width 84, a player height of 150 and a local offset of 0 give
				// 100 − 150 + 56 = 6, so the bottom lands at 156.
				entity.translateYProperty().bind(
						squareHCI.translateYProperty().subtract(entity.heightProperty()).add(squareHCI.fitWidthProperty().multiply(2).divide(3)).add(player.getLocalYTranslation().multiply(squareHCI.fitHeightProperty())));
				// The player is centred on the tile like the resources, then shifted sideways by
				// the local X translation, also measured in tile heights.
				entity.translateXProperty().bind(squareHCI.translateXProperty().add(squareHCI.fitWidthProperty().subtract(entity.widthProperty()).divide(2)).add(player.getLocalXTranslation().multiply(squareHCI.fitHeightProperty())));
				break;
			default:
				// Any other entity type gets no view, and null is returned.
				break;
			}

		}
		return entity;
	}
}
