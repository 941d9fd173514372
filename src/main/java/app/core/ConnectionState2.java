package app.core;

import java.io.PrintWriter;

/**
 * The owner of the client connections that {@link ConnectionHandler}s serve: it holds the listener that each
 * handler gives the data received from its client, with the writer of the client's answer.
 */
public class ConnectionState2 {

    /** Hears the data that a client sent, and may answer it through the writer. */
    public interface DataListener2 {
        void onDataReceived(String data, PrintWriter writer);
    }

    public DataListener2 listener;

    public static DataListener2 getListener(ConnectionState2 state) {
        return state.listener;
    }
}
