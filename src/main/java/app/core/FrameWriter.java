/*
 * Declares outgoing frame operations for settings, comments, window updates, errors and
 * acknowledgements; only the first two may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface FrameWriter {
   void writeSettings(ByteString3 data) throws IOException;

   void writeComment(String text) throws IOException;

   void writeWindowUpdate(ByteString3 data);

   void writeError(int code, String message);

   void writeAck(ByteString3 data);
}
