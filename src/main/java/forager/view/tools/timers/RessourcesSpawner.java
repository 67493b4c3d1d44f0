/*
 * Keeps resources appearing on the map over time. Four looping timelines, one per resource kind,
 * fire at 30, 30, 60 and 180 times the base time from the logic Settings. On each tick, a spawn
 * method counts HERB squares, counts its own resource, and collects empty HERB squares. If the
 * count is below that kind's share of HERB squares, it asks the create-resource controller to
 * place one on a random empty square. Nothing runs until start() is called.
 */
package forager.view.tools.timers;

import forager.controller.ControllerCreateRessource;
import forager.logic.RandomGenerator;
import forager.logic.Settings;
import forager.logic.map.Map;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;
import forager.view.screens.mapScreen.components.entityhci.entityplayer.EntityHCIPlayer;
import forager.view.screens.mapScreen.panels.MapContentPane;

import java.util.ArrayList;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class RessourcesSpawner {

    /**
     * One indefinitely looping timeline per resource kind; each cycle calls the matching spawn
     * method.
     */
    private Timeline timelineIron;
    private Timeline timelineTree;
    private Timeline timelineRock;
    private Timeline timelineGold;
    /**
     * Map whose squares are scanned on every tick of every timeline.
     */
    private Map map;
    private EntityHCIPlayer playerHCI;
    /**
     * Does the actual placement, built from the map pane and player given to the constructor.
     */
    private ControllerCreateRessource controllerCreateRessource;

    /**
     * Builds the timelines and the controller but plays nothing. The periods are read from
     * Settings once, here, so a later change to the base time does not affect them.
     */
    public RessourcesSpawner(MapContentPane mapPane, Map map, EntityHCIPlayer playerHCI) {
        this.map = map;
        this.playerHCI = playerHCI;

        this.timelineTree = new Timeline(
                new KeyFrame(Duration.millis(30 * Settings.getBaseTime()), event -> this.spawnTree()));
        this.timelineTree.setCycleCount(Timeline.INDEFINITE);

        this.timelineRock = new Timeline(
                new KeyFrame(Duration.millis(30 * Settings.getBaseTime()), event -> this.spawnRock()));
        this.timelineRock.setCycleCount(Timeline.INDEFINITE);

        this.timelineIron = new Timeline(
                new KeyFrame(Duration.millis(60 * Settings.getBaseTime()), event -> this.spawnIron()));
        this.timelineIron.setCycleCount(Timeline.INDEFINITE);

        this.timelineGold = new Timeline(
                new KeyFrame(Duration.millis(180 * Settings.getBaseTime()), event -> this.spawnGold()));
        this.timelineGold.setCycleCount(Timeline.INDEFINITE);

        this.controllerCreateRessource = new ControllerCreateRessource(mapPane, playerHCI);
    }

    /**
     * Starts the four timelines independently, so the resource kinds spawn on their own schedules.
     */
    public void start() {
        this.timelineTree.play();
        this.timelineRock.play();
        this.timelineIron.play();
        this.timelineGold.play();
    }

    /**
     * Places at most one tree per tick, and only when trees are under their cap and a free HERB
     * square exists.
     */
    private void spawnTree() {
        int numberTreeOnMap = 0;
        int numberHerbSquare = 0;
        ArrayList<Square> freeSquares = new ArrayList<>();

        // Only HERB squares count. An occupied one adds to the tree total only if its entity is a
        // tree; an empty one becomes a spawn candidate.
        for (Square square : this.map.getSquares()) {
            if (square.getType() == SquareType.HERB) {
                numberHerbSquare++;

                if (square.getEntity() != null) {

                    if (square.getEntity().getType() == EntityType.TREE) {
                        numberTreeOnMap++;
                    }
                } else {
                    freeSquares.add(square);
                }
            }
        }

        // The cap is this kind's weight share of HERB squares times the resource percentage,
        // truncated by the int cast. For example, weight 3 of 10, 200 HERB squares and 0.5 give
        // 3/10*200*0.5 = 30.
        int numberTreeMax = (int) (Settings.getWeightTree() / Settings.getSumWeight() * numberHerbSquare * Settings.getPercentageOfRessources());

        // The empty-list check guards the random pick, which would have no valid index on an empty
        // list.
        if (numberTreeOnMap < numberTreeMax && !freeSquares.isEmpty()) {
            // The index is drawn with the list size as its bound, so any free square can be
            // chosen.
            Square square = freeSquares.get(RandomGenerator.getInt(freeSquares.size()));
            this.controllerCreateRessource.update(square, EntityType.TREE);
        }
    }

    /**
     * Same scan, cap and placement as spawnTree, but counting ROCK entities and using the rock
     * weight.
     */
    private void spawnRock() {
        int numberRockOnMap = 0;
        int numberHerbSquare = 0;
        ArrayList<Square> freeSquares = new ArrayList<>();

        for (Square square : this.map.getSquares()) {
            if (square.getType() == SquareType.HERB) {
                numberHerbSquare++;

                if (square.getEntity() != null) {

                    if (square.getEntity().getType() == EntityType.ROCK) {
                        numberRockOnMap++;
                    }
                } else {
                    freeSquares.add(square);
                }
            }
        }

        // The same formula with the rock weight; rocks and trees share the same period but can
        // have different caps.
        int numberRockMax = (int) (Settings.getWeightRock() / Settings.getSumWeight() * numberHerbSquare * Settings.getPercentageOfRessources());

        if (numberRockOnMap < numberRockMax && !freeSquares.isEmpty()) {
            Square square = freeSquares.get(RandomGenerator.getInt(freeSquares.size()));
            this.controllerCreateRessource.update(square, EntityType.ROCK);

        }
    }

    /**
     * Same scan, cap and placement as spawnTree, but for IRON, on a timeline twice as slow.
     */
    private void spawnIron() {
        int numberIronOnMap = 0;
        int numberHerbSquare = 0;
        ArrayList<Square> freeSquares = new ArrayList<>();

        for (Square square : this.map.getSquares()) {
            if (square.getType() == SquareType.HERB) {
                numberHerbSquare++;

                if (square.getEntity() != null) {

                    if (square.getEntity().getType() == EntityType.IRON) {
                        numberIronOnMap++;
                    }
                } else {
                    freeSquares.add(square);
                }
            }
        }

        // The iron cap, computed from the iron weight with the same truncation to int.
        int numberIronMax = (int) (Settings.getWeightIron() / Settings.getSumWeight() * numberHerbSquare * Settings.getPercentageOfRessources());

        if (numberIronOnMap < numberIronMax && !freeSquares.isEmpty()) {
            Square square = freeSquares.get(RandomGenerator.getInt(freeSquares.size()));
            this.controllerCreateRessource.update(square, EntityType.IRON);

        }

    }

    /**
     * Same scan, cap and placement as spawnTree, but for GOLD, on the slowest timeline at six
     * times the tree period.
     */
    private void spawnGold() {
        int numberGoldOnMap = 0;
        int numberHerbSquare = 0;
        ArrayList<Square> freeSquares = new ArrayList<>();

        for (Square square : this.map.getSquares()) {
            if (square.getType() == SquareType.HERB) {
                numberHerbSquare++;

                if (square.getEntity() != null) {

                    if (square.getEntity().getType() == EntityType.GOLD) {
                        numberGoldOnMap++;
                    }
                } else {
                    freeSquares.add(square);
                }
            }
        }

        // The gold cap; a small weight can truncate it to 0, and then no gold is ever placed.
        int numberGoldMax = (int) (Settings.getWeightGold() / Settings.getSumWeight() * numberHerbSquare * Settings.getPercentageOfRessources());

        if (numberGoldOnMap < numberGoldMax && !freeSquares.isEmpty()) {
            Square square = freeSquares.get(RandomGenerator.getInt(freeSquares.size()));
            this.controllerCreateRessource.update(square, EntityType.GOLD);

        }

    }

}
