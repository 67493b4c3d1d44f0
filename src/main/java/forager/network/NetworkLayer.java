/*
 * Serves a single AI over a server socket on port 1234 in a lock-step exchange. run blocks in
 * askConnection until the AI connects, and startGame plays a Timeline that calls nextAction
 * repeatedly. Each tick sends START first, and afterwards the Interpretor's answer to the previous
 * line, then blocks for the AI's next line. Sending END, a failed read or end() closes both
 * sockets and stops the timer.
 */
package forager.network;

import forager.exception.exceptionnetwork.ExceptionNetwork;
import forager.logic.Settings;
import forager.network.interpretor.Interpretor;
import forager.view.interfaces.IGame;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

/**
 * A class implementing the INetwork interface. This networkLayer supports only 1 AI.
 * @see INetwork
 */
public class NetworkLayer implements INetwork, Runnable {
    private ServerSocket ssocket;
    /**
     * volatile so values set by the thread running askConnection are seen by the thread firing the
     * timer.
     */
    private volatile boolean AIConnected;
    private IGame model;
    private volatile Client client;
    private String messageToSend;
    private String messageReceived;
    /**
     * Makes the first tick send START instead of interpreting messageReceived, which is still
     * empty then.
     */
    private boolean firstCall;
    private Timeline timerAI;

    /**
     * Create a new networkLayer
     *
     * @param game the model
     * @throws java.io.IOException if the server socket initialisation fails
     * @see IGame
     */
    public NetworkLayer(IGame game) throws IOException {
        model = game;
        ssocket = new ServerSocket(1234);
        AIConnected = false;
        messageToSend = "";
        messageReceived = "";
        firstCall = true;
        // The period is getBaseTime() * 6 milliseconds, e.g. 600 ms for a base time of 100.
        timerAI = new Timeline(new KeyFrame(Duration.millis(Settings.getBaseTime() * 6), event -> nextAction()));
        timerAI.setCycleCount(Animation.INDEFINITE);
    }

    @Override
    public void run() {
        askConnection();
    }

    @Override
    public void askConnection() {
        try {
            Socket sclient = ssocket.accept();
            client = new Client(sclient);
            AIConnected = true;
        } catch (IOException ex) {
            System.err.println("Connection problem.");
        }
    }

    @Override
    public void nextAction() {
        // Ticks with no client yet or a busy model do nothing, so the last reply is interpreted on
        // a later tick.
        if (client != null && !model.isBusy()) {
            if (!firstCall) {
                try {
                    messageToSend = Interpretor.get().execute(messageReceived, model);
                } catch (ExceptionNetwork ex) {
                    messageToSend = "NOK|" + ex.getAlertMessage();
                }
            } else {
                messageToSend = "START";
                firstCall = false;
            }

            client.sendMessage(messageToSend);

            if (!messageToSend.equals("END")) {
                try {
                    messageReceived = client.receiveMessage();
                } catch (Exception ex) {
                    end();
                }
            } else {
                end();
            }
        }
    }

    @Override
    public boolean isAIConnected() {
        return AIConnected;
    }

    @Override
    public void end() {
        try {
            // Closing the server socket makes a pending accept in askConnection throw, which it
            // reports as a connection problem.
            ssocket.close();
            if (client != null) {
                client.stop();
            }

            timerAI.stop();
        } catch (IOException ex) {
            System.err.println("Failed to close the connection.");
        }
    }

    @Override
    public void startGame() {
        timerAI.play();
    }

}
