package forager.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * A class representing the client which is used to dialogate with the AI.
 */
public class Client {
    private Socket sclient;
    private PrintWriter outputStream;
    private BufferedReader inputStream;

    /**
     * Create a new client
     *
     * @param sclient a client socket
     */
    public Client(Socket sclient) {
        this.sclient = sclient;
        // The two streams are opened separately, so one failing leaves only that stream null.
        try {
            InputStream is = sclient.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            this.inputStream = new BufferedReader(isr);
        } catch (IOException ex) {
            System.err.println("Failded to initialize the Input Stream.");
        }
        try {
            OutputStream os = sclient.getOutputStream();
            // Auto-flush sends each println line to the AI at once.
            this.outputStream = new PrintWriter(os, true);
        } catch (IOException ex) {
            System.err.println("Failded to initialize the Output Stream.");
        }
    }

    /**
     * Waits for an AI's message
     *
     * @return the received message
     * @throws java.io.IOException if the reading fails or the AI has closed the stream
     */
    public String receiveMessage() throws IOException {
        String received = "";
        try {
            received = inputStream.readLine();
            System.out.println("<" + received);
            if (received == null) {
                throw new IOException("The AI has closed the connection.");
            }
        } catch (IOException ex) {
            // The error is reported back to the AI on the same socket, then to the caller.
            outputStream.println("ERROR|" + ex);
            throw ex;
        }

        return received;
    }

    /**
     * Sends a message to the AI
     *
     * @param message the message to send
     */
    public void sendMessage(String message) {
        outputStream.println(message);

        System.out.println(">" + message);
    }

    /**
     * Ask the stop of the port listening
     *
     * @throws java.io.IOException if the close of the client socket fail
     */
    public void stop() throws IOException {
        // Closing the socket also closes both streams.
        sclient.close();
    }

}
