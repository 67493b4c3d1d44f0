package forager.view.screens.mapScreen.components.entityhci.entityplayer;

import forager.controller.ControllerCollectEntity;
import forager.controller.ControllerConstructBuilding;
import forager.controller.ControllerMovement;
import forager.controller.ControllerStartCraft;
import forager.exception.exceptionconstruction.ExceptionConstructionImpossible;
import forager.exception.exceptioncraft.ExceptionCraftImpossible;
import forager.exception.exceptionmovement.ExceptionMovementNotAllowed;
import forager.exception.exeptioncollect.ExceptionCollectNotAllowed;
import forager.logic.Settings;
import forager.logic.map.Direction;
import forager.logic.map.entities.Entity;
import forager.logic.map.entities.EntityType;
import forager.logic.map.ressources.RessourceType;
import forager.view.ressources.ImageManager;
import forager.view.screens.mapScreen.components.SquareHCI;
import forager.view.screens.mapScreen.components.entityhci.EntityHCI;
import forager.view.screens.mapScreen.panels.MapContentPane;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.util.Duration;

/**
 * Player view made of three stacked sprites (top, bottom, axe). Each has its own frame counter,
 * and all share one left or right orientation.
 */
public class EntityHCIPlayer extends EntityHCI {

    private Timeline animationTop, animationMovement, animationBottom, animationAxe;
    private int nbFrameTop, nbFrameBottom, nbFrameAxe;
    private EntityHCIPlayerOrientation orientation;
    private SimpleDoubleProperty localYTranslation, localXTranslation;
    private Entity entity;
    /**
     * Set while a move or collect animation runs. Actions are silently ignored while it is true
     * and throw no exception.
     */
    private boolean isBusy;
    private ControllerCollectEntity controllerCollectEntity;
    private ControllerConstructBuilding controllerConstructBuilding;
    private ControllerStartCraft controllerStartCraft;
    private ControllerMovement controllerMovement;

    /**
     Remarque : il y a deux axes, l'axe vertical Y et l'axe horizontal X.

     Comme les translations en javafx sont définies par rapport au repère local du joueur, on utilise ces valeurs
     ci-dessous pour stocker les translations qu'on applique au joueur.

     On utilise des valeurs doubles car la translation doit s'appliquer en plusieurs fois.
     */

    public EntityHCIPlayer(Entity entity, SquareHCI squareHCI, MapContentPane mapContentPane) {
        super(entity, squareHCI, mapContentPane);

        this.entity = entity;
        this.nbFrameTop = 0;
        this.nbFrameBottom =0;
        this.nbFrameAxe = 0;
        this.orientation = EntityHCIPlayerOrientation.RIGHT;
        this.isBusy = false;
        this.localYTranslation = new SimpleDoubleProperty(0);
        this.localXTranslation = new SimpleDoubleProperty(0);

        this.controllerCollectEntity = new ControllerCollectEntity(mapContentPane);
        this.controllerConstructBuilding = new ControllerConstructBuilding(mapContentPane);
        this.controllerStartCraft = new ControllerStartCraft(mapContentPane);
        // The movement controller receives this view so it can call back animateMovement once a
        // move is accepted.
        this.controllerMovement = new ControllerMovement(mapContentPane, this);

        // Chargement des éléments
        this.addImage("Bottom", ImageManager.getImage("PlayerBottom_" + orientation + "_" + nbFrameBottom));
        this.addImage("Top", ImageManager.getImage("PlayerTop_" + orientation + "_" + nbFrameTop));
        this.addImage("Axe", ImageManager.getImage("PlayerAxe_" + orientation + "_" + nbFrameAxe));


        // Configuration de l'animation
        animationTop = new Timeline(new KeyFrame(Duration.millis(Settings.getBaseTime()), event -> nextTop()));
        // The body animation runs for the whole life of the view. It advances one frame every
        // base-time unit, regardless of what the player is doing.
        animationTop.setCycleCount(Timeline.INDEFINITE); // Jouer indéfiniment
        animationTop.play();

        refreshSprite();

    }



    @Override
    public DoubleProperty getLocalYTranslation(){
        return this.localYTranslation;
    }

    @Override
    public DoubleProperty getLocalXTranslation(){
        return this.localXTranslation;
    }

    /**
     On garde un attribut en cours d'animation s'il y a des interactions avec le joueur,
     on empêche les interactions avant que l'animation se termine
     */
    public boolean isBusy(){return this.isBusy;}

    /**
     * Fonction à appeler lorsqu'on déplace le joueur
     */
    public void move(Direction direction) throws ExceptionMovementNotAllowed {
        // On permet l'interaction uniquement si le joueur n'est pas en cours d'animation
        if (!isBusy) {
            // On va en direction d'une case a priori libre, le controller vérifie qu'elle est accessible

            SquareHCI destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction));
            // Only the target square is looked up here. Accessibility is decided by the
            // controller, which may throw.
            controllerMovement.update(destination, direction);
        }
    }

    public void collectRessource(Direction direction) throws ExceptionCollectNotAllowed {
        if(!isBusy) {
            Entity entity = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction)).getEntity();
            // A square with no entity cannot be collected, so this throws. A non-collectable
            // entity is just ignored and throws nothing.
            if (entity == null) {
                throw new ExceptionCollectNotAllowed(direction);
            } else {
                if (entity.isCollectable()) {
                    animateCollectRessource(direction);
                }
            }
        }

    }

    /**
     Les derniers paramètres servent à savoir quelle entity construire
     */
    public void build(Direction direction, EntityType entity) throws ExceptionConstructionImpossible {
        if(!isBusy) {
            // Stays null when the direction matches none of the cases, and is then passed to the
            // controller as it stands.
            SquareHCI destination = null;
            //même si l'enumDirection est limité à TOP, RIGHT, BOTTOM et LEFT, on mets tout les cas au cas où
            switch (direction){
                case TOP, RIGHT -> destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction));
                case BOTTOM, LEFT -> destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction).get(direction));
                default -> {
                    //le joueur ne peut interagir que dans les directions TOP, RIGHT, BOTTOM ou LEFT, il n'y a rien à faire
                }
            }
            controllerConstructBuilding.update(destination, entity);
        }
    }

    public void craft(Direction direction, RessourceType ressource) throws ExceptionCraftImpossible {
        if(!isBusy) {
            SquareHCI destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction));
            controllerStartCraft.update(destination, ressource);
        }
    }

    /**
     Détecte si oui ou non il y a un block avant de choisir de se déplacer ou d'interagir
     */
    public void manualMove(Direction direction){
        try {
            SquareHCI destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction));
            if(destination.getEntity() != null){
                collectRessource(direction);
            }
            else {
                move(direction);
            }
        } catch (ExceptionMovementNotAllowed | ExceptionCollectNotAllowed ex){
            System.err.println(ex.getAlertMessage());
        }
    }

    public void manualBuild(EntityType entity){
        try {
            // Only the horizontal orientation is known, so building always targets the left or
            // right neighbour. The same holds for crafting below.
            switch (orientation){
                case LEFT -> build(Direction.LEFT, entity);
                case RIGHT -> build(Direction.RIGHT, entity);
            }
        } catch (ExceptionConstructionImpossible ex){
            System.err.println(ex.getAlertMessage());
        }
    }

    public void manualCraft(RessourceType ressource){
        try {
            switch (orientation){
                case LEFT -> craft(Direction.LEFT, ressource);
                case RIGHT -> craft(Direction.RIGHT, ressource);
            }
        } catch (ExceptionCraftImpossible ex){
            System.err.println(ex.getAlertMessage());
        }
    }

    public void animateCollectRessource(Direction direction) {
        // Set before the animation starts and cleared in onFinished. Input arriving in between is
        // ignored.
        this.isBusy = true;

        SquareHCI destination = this.getSquareHCI().getMapContentPane().getSquareHCI(this.getSquareHCI().getCoordinate().get(direction));
        // Le joueur se tourne vers la case à récolter
        switch (direction){
            case RIGHT -> {
                orientation = EntityHCIPlayerOrientation.RIGHT;
            }
            case LEFT -> {
                orientation = EntityHCIPlayerOrientation.LEFT;
            }
        }

        // Each axe tick lasts base time / 4, using integer division, over 4 cycles. The swing
        // lasts about one base-time unit, and the axe frame wraps back to 0 at the end.
        animationAxe = new Timeline(new KeyFrame(Duration.millis(Settings.getBaseTime()/4), event -> nextAxe()));
        int recoltFrameAnim = 4;
        animationAxe.setCycleCount(recoltFrameAnim);
        // The collect only reaches the controller once the swing finishes. isBusy is cleared
        // before that call.
        animationAxe.setOnFinished(event -> {
            isBusy = false;
            controllerCollectEntity.update(destination);
        });
        animationAxe.play();
    }

    // Passage à l'étape suivante de l'animation pour le corps du joueur
    private void nextTop(){
        // All three sprite counters loop over frames 0 to 3.
        nbFrameTop=(nbFrameTop+1)%4;
        refreshSprite();
    }

    // Passage à l'étape suivante de l'animation pour les jambes du joueur
    private void nextBottom(){
        nbFrameBottom=(nbFrameBottom+1)%4;
        refreshSprite();
    }

    // Passage à l'étape suivante de l'animation pour la hache du joueur
    private void nextAxe(){
        nbFrameAxe=(nbFrameAxe+1)%4;
        refreshSprite();
    }

    // Mise à jour de l'image du joueur en fonction de sa / ses frame d'animation et de son orientation.
    public void refreshSprite(){
        this.getImageView("Top").setImage(ImageManager.getImage("PlayerTop_" + orientation + "_" + nbFrameTop));
        this.getImageView("Bottom").setImage(ImageManager.getImage("PlayerBottom_" + orientation + "_" + nbFrameBottom));
        this.getImageView("Axe").setImage(ImageManager.getImage("PlayerAxe_" + orientation + "_" + nbFrameAxe));
    }

    /**
     Construction de l'animation uniquement du déplacement du joueur
     */
    public void animateMovement(Direction direction) {
        // Le joueur est occupé pendant le déplacement
        this.isBusy = true;

        // On change l'orientation en fonction de la direction du déplacement
        switch (direction){
            case RIGHT -> {
                orientation = EntityHCIPlayerOrientation.RIGHT;
            }
            case LEFT -> {
                orientation = EntityHCIPlayerOrientation.LEFT;
            }
        }

        // On commence l'animation de déplacement sur 16 frames
        KeyValue keyValue = null;
        // The move lasts 5 base-time units. The translation is animated over that time while the
        // legs play 16 frames.
        int timeAnimation = 5*Settings.getBaseTime();
        switch (direction) {
            case TOP -> {
                // The translation is shifted by one unit from its current value, so successive
                // moves add up in the local axes. TOP decreases Y and BOTTOM increases it.
                keyValue = new KeyValue(localYTranslation, localYTranslation.get() - 1);
            }
            case RIGHT -> {
                keyValue = new KeyValue(localXTranslation, localXTranslation.get() + 1);
            }
            case BOTTOM -> {
                keyValue = new KeyValue(localYTranslation, localYTranslation.get() + 1);
            }
            case LEFT -> {
                keyValue = new KeyValue(localXTranslation, localXTranslation.get() - 1);
            }
        }
        KeyFrame keyFrame = new KeyFrame(Duration.millis(timeAnimation), keyValue);

        // Integer division: with a base time of 100 ms, 500 / 16 = 31 ms per frame, so 16 frames
        // last 496 ms. They end just before the 500 ms translation ends.
        animationBottom = new Timeline(new KeyFrame(Duration.millis(timeAnimation/16), event -> nextBottom()));
        animationBottom.setCycleCount(16);

        animationMovement = new Timeline(keyFrame);
        animationMovement.setCycleCount(1);
        // Only the translation timeline clears isBusy. The leg animation has no end handler.
        animationMovement.setOnFinished(event -> isBusy = false);

        // Jouer l'animation
        animationMovement.play();
        animationBottom.play();
    }


}
