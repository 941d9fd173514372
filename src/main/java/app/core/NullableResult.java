/*
 * Response body holding only a possibly null media type and a length; source always throws
 * IllegalStateException, so its content can never be read.
 */
package app.core;

import javax.annotation.Nullable;

public final class NullableResult extends ResponseBody3 {
  @Nullable public final MediaType2 value;
  public final long position;

  public NullableResult(@Nullable MediaType2 value, long position) {
    this.value = value;
    this.position = position;
  }

  @Override public MediaType2 contentType() {
    return value;
  }

  @Override public long contentLength() {
    return position;
  }

  @Override public BufferedSource3 source() {
    throw new IllegalStateException(StringDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x1aa7)));
  }
}
