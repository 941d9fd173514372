/*
 * Socket event listener for close with code and reason, for failures and for incoming framed
 * messages.
 */
package app.core;

import java.io.IOException;

public interface SocketListener {
    void onClose(int i, String str);

    void onFailure(IOException iOException);

    void onMessage(BufferSource bufferSource, FrameType type) throws IOException;
}
