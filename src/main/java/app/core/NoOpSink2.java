/*
 * A Sink with no timeout that discards every write and treats flush and close as no-ops.
 */
package app.core;

import java.io.IOException;

public final class NoOpSink2 implements Sink {

  @Override
  public Timeout timeout() {
    return Timeout.NONE;
  }

  @Override
  public void close() throws IOException {
  }

  @Override
  public void write(Buffer3 source, long byteCount) throws IOException {
    // Discard writes.
  }

  @Override
  public void flush() throws IOException {
  }
}
