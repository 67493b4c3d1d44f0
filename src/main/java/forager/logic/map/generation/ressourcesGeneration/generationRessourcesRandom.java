/*
 * Scatters trees, then rocks, over the map's HERB squares. Each count is that type's weight
 * divided by the Settings weight sum, times the resource percentage, times the number of HERB
 * squares, truncated to int. Each placement draws a random remaining candidate and removes it from
 * the list, so this method never puts two resources on one square.
 */
package forager.logic.map.generation.ressourcesGeneration;

import forager.logic.RandomGenerator;
import forager.logic.Settings;
import forager.logic.map.Map;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;

import java.util.ArrayList;

/**
 * the implantation for generation of the ressources
 */
public class generationRessourcesRandom implements generationRessourcesAlgorithm {
    /**
     * Copied from Settings when the instance is built; the weight sum, by contrast, is read in
     * generate.
     */
    private double percentageRessourcesSquare;
    private double weightTree;
    private double weightRock;

    /**
     * Constructor
     */
    public generationRessourcesRandom() {
        percentageRessourcesSquare = Settings.getPercentageOfRessources();
        weightRock = Settings.getWeightRock();
        weightTree = Settings.getWeightTree();
    }


    /**
     * generate the ressources
     * @param map the map to fill with trees and rocks
     */
    @Override
    public void generate(Map map) {
        ArrayList<Square> listSquareAvailable = new ArrayList<>();
        for (Square square : map.getSquares()) {
            if (square.getType() == SquareType.HERB) {
                listSquareAvailable.add(square);
            }
        }
        double sumWeight = Settings.getSumWeight();
        // E.g. weightTree 1, sumWeight 4, percentage 0.5 and 80 HERB squares give 0.25 * 0.5 * 80
        // = 10 trees.
        int nbTree =
                (int) (weightTree / sumWeight * percentageRessourcesSquare
                        * listSquareAvailable.size());
        int nbRock =
                (int) (weightRock / sumWeight * percentageRessourcesSquare
                        * listSquareAvailable.size());

        // isEmpty stops the loop early when candidates run out; trees go first, so rocks only get
        // the squares trees leave.
        for(int i = 0; i<nbTree && !listSquareAvailable.isEmpty();i++){
            Square square = listSquareAvailable.get(RandomGenerator.getInt(listSquareAvailable.size()));
            square.addEntity(EntityFactory.create(EntityType.TREE, square));
            listSquareAvailable.remove(square);
        }

        for(int i = 0; i<nbRock && !listSquareAvailable.isEmpty();i++){
            Square square = listSquareAvailable.get(RandomGenerator.getInt(listSquareAvailable.size()));
            square.addEntity(EntityFactory.create(EntityType.ROCK, square));
            listSquareAvailable.remove(square);
        }
    }
}
