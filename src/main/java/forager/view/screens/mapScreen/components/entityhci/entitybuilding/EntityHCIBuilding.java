/*
 * Drives a building's crafting animation on the map. update starts a JavaFX timeline for the
 * entity's first crafting order when none is running, and each tick advances the building sprite
 * and a progress image. When the timeline ends, the end-craft controller gets the entity, the view
 * is reset, and update runs again to chain the next order. Subclasses must register the Building,
 * Prog and Craft image views that this class replaces.
 */
package forager.view.screens.mapScreen.components.entityhci.entitybuilding;

import forager.controller.ControllerEndCraft;
import forager.logic.Settings;
import forager.logic.map.entities.Entity;
import forager.logic.map.ressources.RessourceType;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public abstract class EntityHCIBuilding extends EntityHCI {

    /**
     * Null whenever no craft is playing; update relies on this so it never starts a second
     * timeline over a running one.
     */
    private Timeline animationCraft = null;
    private int frameCraft = 0;
    private int frameCycle = 0;
    private ControllerEndCraft controllerEndCraft;

    public EntityHCIBuilding(Entity entity, SquareHCI squareHCI, MapContentPane mapContentPane) {
        super(entity, squareHCI, mapContentPane);
        controllerEndCraft = new ControllerEndCraft(mapContentPane.getInventoryPlayer());
    }

    @Override
    public void update() {
        if (animationCraft == null) {
            if (this.getEntity().getFirstCraftingOrder() != null) {
                //on lance une nouvelle animation pour le premier ordre de craft
                startANewCraft();
            }
        }
    }

    private void startANewCraft(){
        RessourceType ressource = this.getEntity().getFirstCraftingOrder();
        // Each tick lasts twice the base time and there are 40 ticks, so one craft takes 80 base
        // times.
        KeyFrame keyframe= new KeyFrame(Duration.millis(2*Settings.getBaseTime()), event -> nextSprite());
        animationCraft = new Timeline(keyframe);
        animationCraft.setCycleCount(5*8); //temps d'un craft
        animationCraft.setOnFinished(event -> finishACraft());//à la fin d'un craft
        animationCraft.play();
        this.getImageView("Craft").setImage(ImageManager.getImage(this.getEntity().getType() + "_" + ressource));
    }

    // Passage à l'étape suivante de l'animation
    private void nextSprite(){
        frameCraft=(frameCraft+1)%8;
        // Over the 40 ticks frameCycle goes from 1 to 40, so the progress index frameCycle/5 runs
        // from 0 to 8; the modulus 41 is never reached within one craft.
        frameCycle=(frameCycle+1)%(5*8+1);

        refreshSprite();
    }

    private void refreshSprite(){
        this.getImageView("Building").setImage(ImageManager.getImage(this.getEntity().getType() + "_" + frameCraft));
        this.getImageView("Prog").setImage(ImageManager.getImage(this.getEntity().getType() + "_PROG_" + (frameCycle/5)));
    }

    private void finishACraft(){
        //l'animation est finie, le controller s'occupe d'ajouter le craft à l'inventaire
        controllerEndCraft.update(this.getEntity());
        // This must clear animationCraft before the update call below, or no next craft could
        // start.
        endAnimationCraf();
        this.update(); //on demande si l'on doit recommencer une nouvelle animation
    }

    private void endAnimationCraf(){
        animationCraft = null;
        frameCraft = 0;
        frameCycle = 0;

        this.getImageView("Craft").setImage(ImageManager.getImage(this.getEntity().getType() + "_" + "EMPTY"));
        refreshSprite();
    }
}
