/*
 * The two facings used to pick the player's sprite images by name.
 */
package forager.view.screens.mapScreen.components.entityhci.entityplayer;

public enum EntityHCIPlayerOrientation {
    LEFT, RIGHT;
}
