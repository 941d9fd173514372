package app.core;

import java.util.concurrent.Executor;

/**
 * A web socket's session: the writer of its frames and the executor that sends the replies to the peer's
 * pings. {@link AppRequestSender} hands it the control frames that the reader reads; it counts the pongs
 * that answer its own pings.
 */
public final class ApiService {
    public final WebSocketWriter writer;
    public final Executor replyExecutor;
    public int receivedPongCount;

    public ApiService(WebSocketWriter writer, Executor replyExecutor) {
        this.writer = writer;
        this.replyExecutor = replyExecutor;
    }

    public static Executor getExecutor(ApiService session) {
        return session.replyExecutor;
    }

    public static WebSocketWriter connectionOf(ApiService session) {
        return session.writer;
    }

    /** A pong from the peer. */
    public static void process(ApiService session, Buffer3 payload) {
        synchronized (session) {
            session.receivedPongCount++;
        }
    }
}
