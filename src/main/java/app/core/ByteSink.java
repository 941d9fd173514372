package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives a stream of bytes.
 */
public interface ByteSink extends Closeable, Flushable {
  /**
   * Writes {@code byteCount} bytes from {@code source} to this sink.
   *
   * @throws IOException if an I/O error occurs.
   */
  void write(Buffer2 source, long byteCount) throws IOException;

  /**
   * Pushes all buffered bytes to their destination.
   *
   * @throws IOException if an I/O error occurs.
   */
  @Override void flush() throws IOException;

  /** Returns the timeout of this sink. */
  Timeout2 timeout();

  /**
   * Closes this sink.
   *
   * @throws IOException if an I/O error occurs.
   */
  @Override void close() throws IOException;
}
