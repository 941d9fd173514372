/*
 * Writes into the owner's buffered sink as a sequence of frames: each non-empty write sends its
 * byte count in hexadecimal, a marker string, the payload and the same marker again. close writes
 * a closing string, hands sinkTimeout to owner.closeWithTimeout and sets owner.state to 3. flush
 * and close are synchronized and do nothing once the sink is closed.
 */
package app.core;

import java.io.IOException;

public final class OwnedSink implements ByteSink {
   public final ByteSource owner;
   public final ForwardingTimeout sinkTimeout;
   public boolean closed;

   public OwnedSink(ByteSource owner) {
      this.owner = owner;
      // Forwards to the owner sink's current timeout; on close it is handed back to the owner
      // through closeWithTimeout.
      this.sinkTimeout = new ForwardingTimeout(owner.sink.timeout());
   }

   @Override
   public Timeout2 timeout() {
      return this.sinkTimeout;
   }

   @Override
   public void write(Buffer2 source, long byteCount) throws IOException {
      // Writing after close is an error, not a silent no-op.
      if(this.closed) {
         throw new IllegalStateException(CipherReflectionUtil.decodeStringWithXor("", (short)(KeyProviderB.getKey() ^ 0xffffd4a6)));
      } else if(byteCount == 0L) {
         return;
      }
      // Hexadecimal length header; e.g. a 255-byte write starts with "ff".
      this.owner.sink.writeHexadecimalUnsignedLong(byteCount);
      BufferedByteSink sink = this.owner.sink;
      short seed = (short)(KeyProviderB.getKey() ^ 0xffffac57);
      int key = KeyProviderB.getKey();
      short cryptoKey = (short)(key ^ 0xffffbf73);
      int[] text = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int idx = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         int delta = cryptoKey;
         text[idx] = codec.decodeUnit(codec.encodedUnit(codePoint) - (idx * delta ^ seed));
         ++idx;
      }

      // The marker is built once and written both before and after the payload.
      String marker = new String(text, 0, idx);
      sink.writeUtf8(marker);
      this.owner.sink.write(source, byteCount);
      this.owner.sink.writeUtf8(marker);
   }

   @Override
   public synchronized void flush() throws IOException {
      if(this.closed) {
         return;
      }

      this.owner.sink.flush();
   }

   @Override
   public synchronized void close() throws IOException {
      // A second close does nothing, so the closing string is written only once.
      if(this.closed) {
         return;
      }

      this.closed = true;
      BufferedByteSink sink = this.owner.sink;
      short key = (short)(RandomState.getSeed() ^ 0x6c44);
      int[] text = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int idx = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         int delta = key;
         text[idx] = codec.decodeUnit(codec.encodedUnit(codePoint) - (delta + delta + idx));
         ++idx;
      }

      sink.writeUtf8(new String(text, 0, idx));
      this.owner.closeWithTimeout(this.sinkTimeout);
      // The owner's state changes only after closeWithTimeout returns.
      this.owner.state = 3;
   }
}
