/*
 * A Sink that writes message frames through a WebSocketWriter, reaching the writer's sink,
 * client-side flag, random generator and mask key through static accessors. Each write sends a
 * frame of the current FrameType, passes pending along, and then clears pending, so only the first
 * write after setPending$p(true) carries it. close ends the message with an empty final frame and
 * marks the writer as no longer writing.
 */
package app.core;

import java.io.IOException;

public final class EncryptedOutputStream implements Sink {
   public boolean pending;
   public FrameType state;
   public final WebSocketWriter core;

   public EncryptedOutputStream(WebSocketWriter core) {
      this.core = core;
   }

   /**
    * The AccessTag argument is ignored.
    */
   public EncryptedOutputStream(WebSocketWriter core, AccessTag ignored) {
      this(core);
   }

   @Override
   public void write(Buffer3 source, long byteCount) throws IOException {
      WebSocketWriter.writeFrame(this.core, this.state, source, byteCount, this.pending, false);
      // Cleared after each frame, so later writes in the same message pass false.
      this.pending = false;
   }

   @Override
   public void flush() throws IOException {
      // Locks the shared sink so the flush does not interleave with frames written by other
      // holders of the same writer.
      synchronized(WebSocketWriter.getSink$p(this.core)) {
         WebSocketWriter.getSink$p(this.core).flush();
      }

   }

   @Override
   public Timeout timeout() {
      return WebSocketWriter.getSink$p(this.core).timeout();
   }

   @Override
   public void close() throws IOException {
      synchronized(WebSocketWriter.getSink$p(this.core)) {
         // In WebSocket framing, 128 as the first byte marks a final continuation frame. On the
         // client side, the second byte 128 sets the mask bit with zero length and is followed by
         // a fresh random mask key; the server side writes a plain zero length.
         WebSocketWriter.getSink$p(this.core).writeCodePoint(128);
         if (WebSocketWriter.isClientSide$p(this.core)) {
            WebSocketWriter.getSink$p(this.core).writeCodePoint(128);
            WebSocketWriter.getRandom$p(this.core).nextBytes(WebSocketWriter.getMaskKey$p(this.core));
            WebSocketWriter.getSink$p(this.core).writeBytes(WebSocketWriter.getMaskKey$p(this.core));
         } else {
            WebSocketWriter.getSink$p(this.core).writeCodePoint(0);
         }

         WebSocketWriter.getSink$p(this.core).flush();
      }

      // Runs only after the closing frame has been flushed, outside the sink lock.
      WebSocketWriter.setWriting$p(this.core, false);
   }

   public static boolean setPending$p(EncryptedOutputStream stream, boolean value) {
      stream.pending = value;
      return value;
   }

   public static FrameType setState$p(EncryptedOutputStream stream, FrameType value) {
      stream.state = value;
      return value;
   }
}
