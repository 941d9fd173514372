/*
 * Base for WebSocket-style event callbacks where every method is empty, so a subclass overrides
 * only the events it handles; onFailure may receive a null response.
 */
package app.core;

import javax.annotation.Nullable;

public abstract class StatusListener4 {
    public void onOpen(Exchange webSocket, Response4 response) {
    }

    public void onMessage(Exchange webSocket, String str) {
    }

    public void onMessageBytes(Exchange webSocket, ByteString3 byteString) {
    }

    public void onClosing(Exchange webSocket, int i, String str) {
    }

    public void onClosed(Exchange webSocket, int i, String str) {
    }

    public void onFailure(Exchange webSocket, Throwable th, @Nullable Response4 response) {
    }
}
