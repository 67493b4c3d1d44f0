/*
 * A map view for a tree entity: once the EntityHCI constructor has tied it to its entity, square
 * view and map pane, it stores the image ImageManager gives for "Tree" under the key "Single".
 */
package forager.view.screens.mapScreen.components.entityhci.entityressource;

import forager.logic.map.entities.Entity;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

public class EntityHCITree extends EntityHCI{

    public EntityHCITree(Entity myEntity, SquareHCI squareHCI, MapContentPane map) {
        super(myEntity,squareHCI,map);
        addImage("Single", ImageManager.getImage("Tree"));
    }

}
