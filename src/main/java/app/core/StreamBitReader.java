/*
 * A JsonReader2 subclass whose constructors pass their buffer, size or stream arguments straight
 * to the parent. Its int and long reads ignore the padding flag and always use the parent's raw
 * readers.
 */
package app.core;

import java.io.InputStream;

public final class StreamBitReader extends JsonReader2 {

   public StreamBitReader() {
      super();
   }

   public StreamBitReader(final int size) {
      super(size);
   }

   public StreamBitReader(final byte[] buf) {
      super(buf);
   }

   public StreamBitReader(final byte[] buf, final int off, final int len) {
      super(buf, off, len);
   }

   public StreamBitReader(final InputStream in) {
      super(in);
   }

   public StreamBitReader(final InputStream in, final int size) {
      super(in, size);
   }

   @Override
   public int readInt(final boolean padding) throws DetailedException {
      return this.readRawInt();
   }

   @Override
   public long readLong(final boolean padding) throws DetailedException {
      return this.readRawLong();
   }
}
