/*
 * Collects written bytes in an in-memory buffer, optionally capped at a fixed count, and lets the
 * collected bytes be copied into another sink. Closing checks that the buffer reached the cap.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class LimitedSink implements Sink {
   public final Buffer3 buffer = new Buffer3();
   /**
    * -1 means no cap; the no-argument constructor uses it.
    */
   public final int limit;
   public boolean closed;

   public LimitedSink(int limit) {
      this.limit = limit;
   }

   public LimitedSink() {
      this(-1);
   }

   @Override
   public void close() throws IOException {
      if (!this.closed) {
         this.closed = true;
         // Fewer bytes than the limit at close is an error, for example limit 10 with 7 buffered.
         // With limit -1 no size is below it, so nothing is thrown.
         if (this.buffer.size() < this.limit) {
            throw new ProtocolException(Utils2.decodeOffset("", (short)(RandomSource.nextInt2() ^ 4663)) + this.limit + CryptoUtil2.decodeShiftString("", (short)(KeySource.key() ^ 0xffffee32)) + this.buffer.size());
         }
      }
   }

   @Override
   public void flush() throws IOException {
   }

   @Override
   public Timeout timeout() {
      return Timeout.NONE;
   }

   @Override
   public void write(Buffer3 source, long byteCount) throws IOException {
      // Writes after close throw IllegalStateException rather than being ignored.
      if (!this.closed) {
         ObjectUtils.checkBounds(source.size(), 0L, byteCount);
         if (this.limit != -1) {
            // Compares against limit minus byteCount instead of adding to the size. With limit 10
            // and size 6, a byteCount of 5 gives 6 > 5 and is rejected, while a byteCount of 4 is
            // accepted.
            if (this.buffer.size() > (long)this.limit - byteCount) {
               throw new ProtocolException(AppUtils.decodeStringOffset("", (short)(KeyProviderB.getValue() ^ 0xffffe018)) + this.limit + CryptoUtil2.decodeOffsetString("", (short)(KeyProviderB.getValue() ^ 0xfffff599), (short)(KeyProviderB.getValue() ^ 0xffffb198)));
            }
         }

         this.buffer.write(source, byteCount);
      } else {
         short key = (short) (KeySource.key() ^ 0xffffd806);
         int[] codePoints = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int count = 0;
         // decode the obfuscated message
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
            count++;
         }
         throw new IllegalStateException(new String(codePoints, 0, count));
      }
   }

   public long size() throws IOException {
      return this.buffer.size();
   }

   public void writeBufferTo(Sink sink) throws IOException {
      // A clone is handed over so the target sink consumes the copy, and this buffer keeps its
      // contents for later calls.
      Buffer3 copy = this.buffer.clone();
      sink.write(copy, copy.size());
   }
}
