/*
 * Places the player on a random HERB square with no entity: the free squares are gathered,
 * RandomGenerator picks one, and a player entity created for that square is added to it.
 */
package forager.logic.map.generation.playerGeneration;

import forager.logic.RandomGenerator;
import forager.logic.map.Map;
import forager.logic.map.entities.EntityFactory;
import forager.logic.map.entities.EntityType;
import forager.logic.map.square.Square;
import forager.logic.map.square.SquareType;

import java.util.ArrayList;

/**
 * the implantation for generation of the player
 */
public class generationPlayerRandom implements generationPlayerAlgorithm {

  @Override
  public void generate(Map map) {
    ArrayList<Square> listOfFreeSquares = new ArrayList<>();
    for (Square square : map.getSquares()) {
      if (square.getType() == SquareType.HERB && square.getEntity() == null) {
        listOfFreeSquares.add(square);
      }
    }
    // With no free HERB square the list is empty, and get throws IndexOutOfBoundsException.
    Square startingPoint = listOfFreeSquares
      .get(RandomGenerator.getInt(listOfFreeSquares.size()));
    startingPoint.addEntity(EntityFactory.create(EntityType.PLAYER, startingPoint));
  }
}
