package forager.network.interpretor;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.network.interpretor.commands.Command;
import forager.network.interpretor.commands.CommandBuild;
import forager.network.interpretor.commands.CommandCollect;
import forager.network.interpretor.commands.CommandCraft;
import forager.network.interpretor.commands.CommandEnd;
import forager.network.interpretor.commands.CommandMap;
import forager.network.interpretor.commands.CommandMove;
import forager.network.interpretor.commands.CommandPlayer;
import forager.view.interfaces.IGame;

/**
 * A class interpreting the AI messages to execute the commands.
 */
public class Interpretor {
    private static Interpretor instance;
    /**
     * Head of the command chain; add may return a new head, so it is always reassigned.
     */
    private Command firstCommande;

    private Interpretor() {
        // Commands are chained in this order, which may decide which one handles a message first.
        ajouterCommande(new CommandMap());
        ajouterCommande(new CommandPlayer());
        ajouterCommande(new CommandMove());
        ajouterCommande(new CommandCollect());
        ajouterCommande(new CommandBuild());
        ajouterCommande(new CommandCraft());
        ajouterCommande(new CommandEnd());
    }

    private void ajouterCommande(Command commande) {
        if (firstCommande == null) {
            firstCommande = commande;
        } else {
            firstCommande = firstCommande.add(commande);
        }
    }

    /**
     * @return the instance of the interpretor
     */
    public static Interpretor get() {
        // Lazy creation is not synchronized, so the first call should come from a single thread.
        if (instance == null) {
            instance = new Interpretor();
        }

        return instance;
    }

    /**
     * Execute the AI message
     *
     * @param message the command message in plain text
     * @param model   the model
     * @return the result in plain text
     * @throws forager.exception.exceptionnetwork.ExceptionNetwork if execution fail
     * @see IGame
     */
    public String execute(String message, IGame model) throws ExceptionNetwork {
        if (firstCommande == null) {
            // Defensive check, since the constructor always adds commands.
            throw new ExceptionNetwork("The interpretor is empty.");
        }

        return firstCommande.execute(message, model);
    }
}
