/*
 * Serves bytes from a sectioned stream whose progress lives in a shared GzipSourceState. read2
 * reads a new header when the offset reaches the section length, and returns -1 once the state
 * reports it is exhausted. Bytes come from the state's underlying source, either copied through
 * the state's buffer so a checksum can be updated, or read straight into the sink. Each read
 * advances the shared offset.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;

public final class BufferSource2 implements StreamSource2 {
  /** Shared state that this source reads through. */
  public final GzipSourceState state;

  public BufferSource2(GzipSourceState state) {
    this.state = state;
  }

  public BufferSource2(GzipSourceState state, AccessTag token) {
    this(state);
  }

  /**
   * The closed check runs before the finished check, so a state that is both closed and finished
   * gets an IOException, and no byte is read in either case.
   */
  @Override public long read2(Buffer3 sink, long byteCount) throws IOException {
    boolean closed = GzipSourceState.isClosed(state);
    String message = ShiftDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x38ca));
    if (closed) throw new IOException(message);
    if (GzipSourceState.isFinished(state)) throw new IllegalStateException(message);

    // At a section boundary, -1 means end only when the state is exhausted. Otherwise readHeader
    // loads the next section, and a nonzero CRC aborts the read with a ProtocolException whose
    // text ends in that CRC in hex (255 gives ff).
    if (GzipSourceState.getOffset(state) == GzipSourceState.getSectionLength(state)) {
      if(GzipSourceState.isExhausted(state)) return -1L;
      GzipSourceState.readHeader(state);
      if(GzipSourceState.getCrc(state) != 0) {
        StringBuilder builder = new StringBuilder();
        short key1 = (short) (KeyProviderI.getSeed() ^ 0xffffce8d);
        short key2 = (short) (KeyProviderI.getSeed() ^ 0xffffd704);
        int[] chars = new int["".length()];
        // Rebuild the message text one code point at a time.
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharShifter shifter = CharShifter.forCodePoint(codePoint);
          chars[count] = shifter.fromValue(key1 + count + shifter.toValue(codePoint) - key2);
          count++;
        }
        String text = builder.append(new String(chars, 0, count)).append(Integer.toHexString(GzipSourceState.getCrc(state))).toString();
        throw new ProtocolException(text);
      }
    }

    // A read never crosses a section end: with byteCount 8192, section length 100 and offset 40,
    // toRead is 60.
    long sectionRemaining = GzipSourceState.getSectionLength(state) - GzipSourceState.getOffset(state);
    long toRead = Math.min(byteCount, sectionRemaining);
    long bytesRead;

    // The checksum path also caps the read at the buffer length (a 32-byte buffer turns 60 into
    // 32), and it updates the checksum before the bytes reach the sink. On either path, -1 from
    // the source mid-section becomes an EOFException.
    if (GzipSourceState.needsChecksum(state)) {
      toRead = Math.min(toRead, GzipSourceState.getBuffer(state).length);
      bytesRead = GzipSourceState.getSource(state).read(GzipSourceState.getBuffer(state), 0, (int) toRead);
      if (bytesRead == -1) throw new EOFException();
      Checksums.update(GzipSourceState.getBuffer(state), bytesRead, GzipSourceState.getStartOffset(state), GzipSourceState.getOffset(state));
      sink.write(GzipSourceState.getBuffer(state), 0, (int) bytesRead);
    } else {
      bytesRead = GzipSourceState.getSource(state).read2(sink, toRead);
      if (bytesRead == -1) throw new EOFException();
    }
    GzipSourceState.setOffset(state, GzipSourceState.getOffset(state) + bytesRead);
    return bytesRead;
  }

  @Override public Timeout timeout() {
    return GzipSourceState.getSource(state).timeout();
  }

  /**
   * Returns at once if the state is finished; otherwise it marks the shared state closed, after
   * which read2 throws IOException.
   */
  @Override public void close() throws IOException {
    if (GzipSourceState.isFinished(state)) return;
    GzipSourceState.setClosed(state, true);
    if(GzipSourceState.isClosed(state)) return;

    GzipSourceState.getSource(state).skip(GzipSourceState.getSectionLength(state) - GzipSourceState.getOffset(state));
    while (!GzipSourceState.isExhausted(state)) {
      GzipSourceState.readHeader(state);
      GzipSourceState.getSource(state).skip(GzipSourceState.getSectionLength(state));
    }
  }

}
