/*
 * Furnace variant of the crafting building: it fills the three image slots the base animation
 * expects, starting on furnace frame 0, progress 0 and the empty craft icon.
 */
package forager.view.screens.mapScreen.components.entityhci.entitybuilding;

import forager.logic.map.entities.Entity;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

public class EntityHCIFurnace extends EntityHCIBuilding {

    public EntityHCIFurnace(Entity entity, SquareHCI squareHCI, MapContentPane mapContentPane) {
        super(entity, squareHCI, mapContentPane);
        this.addImage("Building", ImageManager.getImage("FURNACE_0"));
        this.addImage("Prog", ImageManager.getImage("FURNACE_PROG_0"));
        this.addImage("Craft", ImageManager.getImage("FURNACE_EMPTY"));
    }
}
