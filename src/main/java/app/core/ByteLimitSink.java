/*
 * Sink over a connection's sink that accepts exactly a declared number of bytes. write forwards
 * data and counts it against remaining, and it throws ProtocolException for any write that would
 * go past the limit. close throws if fewer bytes than declared were written; otherwise it sets the
 * connection's state to 3. After close, write throws IllegalStateException and flush does nothing.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class ByteLimitSink implements Sink {
   public final ConnectionIo sink;
   /**
    * Bytes still allowed: it starts at the limit, each forwarded write subtracts from it, and it
    * must be zero when close is called.
    */
   public long remaining;
   /**
    * Set by the first close and never cleared; it blocks later writes and flushes.
    */
   public boolean closed;

   public ByteLimitSink(ConnectionIo codec, long limit) {
      this.sink = codec;
      this.remaining = limit;
   }

   /**
    * The marker argument is ignored.
    */
   public ByteLimitSink(ConnectionIo codec, long limit, Placeholder13 marker) {
      this(codec, limit);
   }

   @Override
   public final Timeout timeout() {
      return ConnectionIo.getSink(this.sink).timeout();
   }

   @Override
   public final void write(Buffer3 source, long byteCount) throws IOException {
      if (this.closed) {
         short key = (short)(RandomSource.nextInt2() ^ 706);
         short offset = (short)(RandomSource.nextInt2() ^ 24619);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform(key + index + codec.offsetOf(codePoint) - offset);
            ++index;
         }

         throw new IllegalStateException(new String(decoded, 0, index));
      } else {
         // byteCount is checked against the source buffer's size before anything is forwarded or
         // counted.
         ObjectUtils.checkOffsets(source.size(), 0L, byteCount);
         // Example: with a limit of 10, writes of 6 and 4 both pass and leave 0, and a further
         // write of 1 then fails.
         if (byteCount <= this.remaining) {
            ConnectionIo.getSink(this.sink).write(source, byteCount);
            this.remaining -= byteCount;
         } else {
            StringBuilder builder = (new StringBuilder()).append(CryptoUtil2.decodeShiftString("", (short)(RandomSource.nextInt2() ^ 20089))).append(this.remaining);
            short key = (short)(SecureRandomSource2.getFallbackInt() ^ 27092);
            int[] decoded = new int["".length()];
            Knapsack cursor = new Knapsack("");
            int index = 0;

            while(cursor.hasMore()) {
               int codePoint = cursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               decoded[index] = codec.transform(key + key + key + index + codec.offsetOf(codePoint));
               ++index;
            }

            // The message joins a prefix, the bytes still allowed, a middle text and the requested
            // byteCount, for example 0 and 1 in the case above.
            String message = builder.append(new String(decoded, 0, index)).append(byteCount).toString();
            throw new ProtocolException(message);
         }
      }
   }

   @Override
   public final void flush() throws IOException {
      if (!this.closed) {
         ConnectionIo.getSink(this.sink).flush();
      }
   }

   @Override
   public final void close() throws IOException {
      if (!this.closed) {
         // closed is set before the length check, so a close that throws still leaves the sink
         // closed, and a second close returns quietly.
         this.closed = true;
         if (this.remaining > 0L) {
            short key = (short)(SecureRandomSource.getSeedInt() ^ 13894);
            int[] decoded = new int["".length()];
            Knapsack cursor = new Knapsack("");
            int index = 0;

            while(cursor.hasMore()) {
               int codePoint = cursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               decoded[index] = codec.transform(codec.offsetOf(codePoint) + (key + key + index ^ MoMess.keys[index % MoMess.keys.length]));
               ++index;
            }

            throw new ProtocolException(new String(decoded, 0, index));
         } else {
            // Only a body written to its full length moves the connection to state 3.
            ConnectionIo.setState(this.sink, 3);
         }
      } else {
         return;
      }
   }
}
