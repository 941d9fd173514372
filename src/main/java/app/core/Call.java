package app.core;

import java.io.IOException;

/** An HTTP request that is ready to run, once: at once ({@link #execute}) or in the background ({@link #enqueue}). */
public interface Call extends Cloneable {
    Endpoint request();

    Response4 execute() throws IOException;

    void enqueue(CallbackApi responseCallback);

    void cancel();

    boolean isCanceled();
}
