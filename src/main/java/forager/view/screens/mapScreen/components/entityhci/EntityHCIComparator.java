/*
 * Sorts entity views by tile line, so lower rows come later; on the same line, a player sorts
 * after a non-player.
 */
package forager.view.screens.mapScreen.components.entityhci;

import forager.logic.map.entities.EntityType;

import java.util.Comparator;

public class EntityHCIComparator implements Comparator<EntityHCI> {

	@Override
	public int compare(EntityHCI o1, EntityHCI o2) {
		int rel = o1.getSquareHCI().getCoordinate().getLine() - o2.getSquareHCI().getCoordinate().getLine();
		// For example, on the same line a player against a tree gives +1; two players give +1−1 =
		// 0.
		if(rel == 0){
			// If both are players, they are equal.
			if(o1.getType() == EntityType.PLAYER){
				rel++;
			}
			if(o2.getType() == EntityType.PLAYER){
				rel--;
			}
		}
		return rel;
	}
}
