package app.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A call of one request: run now with {@link #execute()} or later with {@link #enqueue}. It follows redirects
 * and retries on a fresh connection, one exchange ({@link Callback2}) per attempt, and can be canceled.
 */
public class WriteCallbackAdapter {
    public final ClientConfig client;
    /** The request as the caller made it. */
    public final HttpRequest request;
    /** The builder of the request as the caller made it. */
    public final RequestBuilder7 originalRequest;
    /** The request that the exchanges start from. */
    public HttpRequest response;
    /** The current exchange, or null before the first one. */
    public Callback2 stream;
    public boolean executed;
    public boolean forWebSocket;
    public volatile boolean canceled;

    public WriteCallbackAdapter(ClientConfig client, HttpRequest request) {
        this.client = client.copyWithDefaults();
        this.request = request;
        this.originalRequest = request.newBuilder();
        this.response = request;
    }

    public ClientConfig getClient() {
        return client;
    }

    /** Runs the call on this thread and returns its response. */
    public HttpResponse2 execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException();
            }
            executed = true;
        }
        try {
            client.dispatcher().executed(this);
            HttpResponse2 result = getResponse();
            if (result == null) {
                throw new IOException();
            }
            return result;
        } finally {
            client.dispatcher().finished(this);
        }
    }

    /** Runs the call on the client's dispatcher and gives its outcome to {@code callback}. */
    public void enqueue(CallListener callback) {
        enqueue(callback, false);
    }

    public void enqueue(CallListener callback, boolean forWebSocket) {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException();
            }
            executed = true;
        }
        this.forWebSocket = forWebSocket;
        client.dispatcher().enqueue(new ConnectionReader(this, callback));
    }

    public void cancel() {
        canceled = true;
        if (stream != null) {
            stream.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String toLoggableString() {
        return request.getOriginalUrl();
    }

    /** The response of the call, or null if it was canceled. */
    public HttpResponse2 getResponse() throws IOException {
        HttpResponse2 result = ConnectionBridge.instance.readResponse(this, forWebSocket);
        return canceled ? null : result;
    }

    /** Runs the exchanges of {@code request}, following up on redirects, up to the final response. */
    public HttpResponse2 buildResponse(HttpRequest request, boolean forWebSocket) throws IOException {
        stream = new Callback2(client, request, forWebSocket, null, null);
        int followUpCount = 0;
        while (true) {
            if (canceled) {
                stream.skip();
                throw new IOException();
            }
            try {
                stream.sendRequest();
                stream.readResponse();
            } catch (IOException e) {
                Callback2 retryEngine = stream.recover(e);
                if (retryEngine != null) {
                    stream = retryEngine;
                    continue;
                }
                throw e;
            }

            HttpResponse2 response = stream.getResponse();
            HttpRequest followUp = stream.followUpRequest();
            if (followUp == null) {
                if (!forWebSocket) {
                    stream.skip();
                }
                return response;
            }
            if (++followUpCount > Callback2.MAX_FOLLOW_UPS) {
                throw new ProtocolException(String.valueOf(followUpCount));
            }
            if (!stream.sameConnection(followUp.toUrl())) {
                stream.skip();
            }
            Connection2 connection = stream.close();
            stream = new Callback2(client, followUp, forWebSocket, connection, response);
        }
    }
}
