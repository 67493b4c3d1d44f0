/*
 * Forge view of a crafting building: after the base setup it registers the Building, Prog and
 * Craft image views with the forge's frame 0, progress 0 and empty images, which the base class
 * swaps during crafts.
 */
package forager.view.screens.mapScreen.components.entityhci.entitybuilding;

import forager.logic.map.entities.Entity;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

public class EntityHCIForge extends EntityHCIBuilding {

    public EntityHCIForge(Entity entity, SquareHCI squareHCI, MapContentPane mapContentPane) {
        super(entity, squareHCI, mapContentPane);
        this.addImage("Building", ImageManager.getImage("FORGE_0"));
        this.addImage("Prog", ImageManager.getImage("FORGE_PROG_0"));
        this.addImage("Craft", ImageManager.getImage("FORGE_EMPTY"));
    }
}
