/*
 * Converts ByteBuffers to ByteStrings and writes ByteStrings to a ByteOutput.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferUtil {

  public static ByteString wrap(ByteBuffer buf) {
    if (buf.hasArray()) {
      int offset = buf.arrayOffset();
      // The start is arrayOffset plus position, so a sliced heap buffer shares its array without a
      // copy. Other buffers are copied from a slice.
      return ByteString.wrapSlice(buf.array(), offset + buf.position(), buf.remaining());
    }
    return ByteString.copyFrom(buf.slice());
  }

  public static void write(ByteString byteString, ByteOutput out) throws IOException {
    byteString.writeTo(out);
  }

  public static String decodeWithOffset(String text, short key) {
    return text;
  }
}
