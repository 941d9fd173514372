/*
 * Byte sink that throws away everything written to it: write skips byteCount bytes from the source
 * buffer, and flush and close do nothing.
 */
package app.core;

import java.io.IOException;

public final class NullSink implements ByteSink {
  @Override public void write(Buffer2 source, long byteCount) throws IOException {
    source.skip(byteCount);
  }

  @Override public void flush() throws IOException {
  }

  @Override public Timeout2 timeout() {
    return Timeout2.NOOP;
  }

  @Override public void close() throws IOException {
  }
}
