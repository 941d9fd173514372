/*
 * Request body backed by a slice of a byte array: it reports the given media type, gives size as
 * its length, and writes size bytes starting at offset to the sink.
 */
package app.core;

import java.io.IOException;

import javax.annotation.Nullable;

public class ByteArrayWritable extends ByteSource3 {
  public final MediaType2 type;
  public final int size;
  public final byte[] bytes;
  public final int offset;

  /**
   * The fourth argument n is the start offset into bytes, and the array is kept as passed.
   */
  public ByteArrayWritable(MediaType2 type, int size, byte[] bytes, int n) {
    this.type = type;
    this.size = size;
    this.bytes = bytes;
    this.offset = n;
  }


  @Nullable @Override public MediaType2 contentType() {
    return type;
  }

  @Override public long contentLength() {
    return size;
  }

  @Override public void writeTo(BufferedByteSink sink) throws IOException {
    sink.write(bytes, offset, size);
  }
}
