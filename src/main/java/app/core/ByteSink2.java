package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Collects the bytes written into a {@link CodedInput} buffer, copying them to its own
 * storage whenever {@link #onEvent()} is invoked.
 *
 * <p>This class is not thread safe.
 */
public class ByteSink2 implements Notifier2 {
  public final  CodedInput cis;

  public ByteArrayOutputStream byteArrayStream;

  public int flushedBytes;

  public ByteSink2(CodedInput cis) {
    this.cis = cis;
    // Captures the position of cis at the time this adapter was created.
    flushedBytes = CodedInput.getLimit(cis);
  }

  /**
   * Immediately reads and copies the already written data to the adapters own
   * storage; the storage is created if it did not exists.
   */
  @Override
  public void onEvent() {
    if (byteArrayStream == null) {
      // Create only if needed.
      byteArrayStream = new ByteArrayOutputStream();
    }

    byteArrayStream.write(CodedInput.getBuffer(cis),
                          flushedBytes,
                          CodedInput.getLimit(cis) - flushedBytes);
    flushedBytes = 0;
  }

  /**
   * Returns a {@link ByteBuffer} that represents the data written to this
   * adapter.
   *
   * <p>Depending on whether {@link #onEvent()} was invoked before, this
   * method wraps either the buffer of the {@link CodedInput} or the
   * internal storage.
   *
   * @return ByteBuffer
   */
  public ByteBuffer toByteBuffer() {
    if (byteArrayStream == null) {
      // The stream was not used and data is only present in cis
      return ByteBuffer.wrap(CodedInput.getBuffer(cis),
                             flushedBytes,
                             CodedInput.getLimit(cis) - flushedBytes);
    } else {
      // Get the latest un-flushed content
      byteArrayStream.write(CodedInput.getBuffer(cis),
                            flushedBytes,
                            CodedInput.getLimit(cis));
      return ByteBuffer.wrap(byteArrayStream.toByteArray());
    }
  }
}
