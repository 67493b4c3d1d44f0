/*
 * An abstract EntityHCI subtype whose constructor only passes the entity, its square view and the
 * map pane on to EntityHCI, adding no image or behaviour of its own.
 */
package forager.view.screens.mapScreen.components.entityhci.entityressource;

import forager.logic.map.entities.Entity;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

public abstract class EntityHCIRessource extends EntityHCI{

    public EntityHCIRessource(Entity myEntity, SquareHCI squareHCI, MapContentPane map) {
        super(myEntity,squareHCI,map);
    }

}
