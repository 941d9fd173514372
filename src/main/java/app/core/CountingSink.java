package app.core;

import java.io.IOException;

/**
 * ByteSink that keeps track of how many bytes were written.
 */
public final class CountingSink extends FilterWrapper {

  public long bytesWritten;

  public CountingSink(ByteSink delegate) {
    super(delegate);
  }

  @Override
  public void write(Buffer2 input, long byteCount) throws IOException {
    super.write(input, byteCount);
    bytesWritten += byteCount;
  }
}
