/*
 * Buffers writes in a Buffer3 and pushes them to an underlying Sink. Each write method appends to
 * the buffer and then calls flushAll, which gives the sink only completeSegmentByteCount bytes. A
 * trailing partial segment therefore stays buffered until emitBuffered, flush or close sends it.
 * Methods that need an open sink throw IllegalStateException once closed is set. close sets that
 * flag, and a second close does nothing. buffer() returns the same buffer these methods fill, so
 * bytes written to it directly leave only on the next flushing call.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Real implementation of {@link ByteSink4}.
 */
public final class RealBufferedSink implements ByteSink4 {
  /**
   * Owned by this sink and filled by every write method; data leaves it only through sink.write in
   * flushAll, emitBuffered, flush and close.
   */
  public final Buffer3 buffer;
  public final Sink sink;
  /**
   * Set only in close and never cleared; most methods check it before touching the buffer.
   */
  public boolean closed;

  /**
   * Reads the closed flag of the given sink; a null argument throws NullPointerException.
   */
  public static boolean isClosed(RealBufferedSink sink) {
    return sink.closed;
  }

  /**
   * Starts with a newly created Buffer3 that this sink owns.
   */
  public RealBufferedSink(Sink sink) {
    this(sink, new Buffer3());
  }

  public RealBufferedSink(Sink sink2, Buffer3 buffer) {
    // Only the sink is checked for null; a null buffer is stored as given and fails when a method
    // first uses it.
    if (sink2 == null) {
      throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short) (KeyProviderB.key() ^ 0xffffbade), (short) (KeyProviderB.key() ^ 0xffffa120)));
    }
    this.buffer = buffer;
    this.sink = sink2;
  }

  @Override
  public Buffer3 buffer() {
    return buffer;
  }

  @Override
  public void write(Buffer3 buffer2, long byteCount) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0xd7a), (short) (RandomSource.nextInt2() ^ 12764)));
    }
    this.buffer.write(buffer2, byteCount);
    flushAll();
  }

  @Override
  public ByteSink4 writeByteString(ByteRange byteString) throws IOException {
    if (!this.closed) {
      this.buffer.writeByteString(byteString);
      return flushAll();
    }
    short key = (short) (RandomSource.nextInt2() ^ 6783);
    short key2 = (short) (RandomSource.nextInt2() ^ 12904);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar((forCodePoint.offsetOf(next) - (key + i)) - key2);
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 writeUtf8(String string) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(CipherReflectionUtil.decodeStringWithKey("", (short) (MaskSource.value() ^ 0xffff9f98), (short) (MaskSource.value() ^ -5495)));
    }
    this.buffer.writeUtf8(string);
    return flushAll();
  }

  @Override
  public ByteSink4 writeString(String string, Charset charset) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(AppUtils.decodeString("", (short) (MaskSource.value() ^ 0xffff9eab)));
    }
    this.buffer.writeString(string, charset);
    return flushAll();
  }

  @Override
  public ByteSink4 writeBytes(byte[] data) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(Utils2.decodeTriple("", (short) (KeyProviderI.key() ^ 0xffff854e)));
    }
    this.buffer.writeBytes(data);
    return flushAll();
  }

  @Override
  public ByteSink4 writeRange(byte[] data, int offset, int byteCount) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(CryptoUtil2.decodeXorString("", (short) (KeyProviderB.key() ^ 0xffff912d)));
    }
    this.buffer.writeRange(data, offset, byteCount);
    return flushAll();
  }

  @Override
  public long transferFrom(StreamSource2 source) throws IOException {
    // A null source is rejected with IllegalArgumentException before any read. There is no closed
    // check here, so on a closed sink the first read still lands in the buffer before flushAll
    // throws.
    if (source != null) {
      long totalBytesRead = 0;
      while (true) {
        // Reads at most 2048 bytes per pass and emits complete segments after each pass. A
        // 5000-byte source whose reads fill each request takes passes of 2048, 2048 and 904, then
        // gets -1, and the method returns 5000.
        long read = source.read2(this.buffer, 2048);
        if (read == -1) {
          return totalBytesRead;
        }
        // The total counts bytes taken into the buffer, and some of them may still be waiting
        // there on return.
        totalBytesRead += read;
        flushAll();
      }
    } else {
      short key = (short) (KeyProviderI.key() ^ 0xffffc217);
      short key2 = (short) (KeyProviderI.key() ^ 0xffffe7ed);
      int[] chars = new int["".length()];
      CodePointIterator codePointIterator = new CodePointIterator("");
      int i = 0;
      while (codePointIterator.hasNext()) {
        int next = codePointIterator.next();
        CharCodec forCodePoint = CharCodec.forCodePoint(next);
        chars[i] = forCodePoint.toChar(key + i + forCodePoint.offsetOf(next) + key2);
        i++;
      }
      throw new IllegalArgumentException(new String(chars, 0, i));
    }
  }

  @Override
  public ByteSink4 writeFrom(StreamSource2 source, long byteCount) throws IOException {
    // Passes remaining to read2, so the source is never asked for more than is still needed. A
    // byteCount of zero or less returns at once, and the only closed check is the one inside
    // flushAll.
    long remaining = byteCount;
    while (remaining > 0) {
      long read = source.read2(this.buffer, remaining);
      if (read != -1) {
        remaining -= read;
        flushAll();
      } else {
        // Ending early throws EOFException: with byteCount 100 and a source holding 60, one read
        // leaves 40 remaining, the next returns -1, and the 60 bytes stay buffered or have already
        // gone to the sink.
        throw new EOFException();
      }
    }
    return this;
  }

  @Override
  public ByteSink4 writeCodePoint(int value) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(Utils2.decodeOffset("", (short) (KeyProviderI.key() ^ 0xffff9ac5)));
    }
    this.buffer.writeCodePoint(value);
    return flushAll();
  }

  @Override
  public ByteSink4 writeInt(int value) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 27467), (short) (RandomState.getSeed() ^ 21086)));
    }
    // The byte layout is left to Buffer3; this method, like the other typed writers, adds only the
    // closed guard and the segment emit.
    this.buffer.writeInt(value);
    return flushAll();
  }

  @Override
  public ByteSink4 writeByte(int value) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(Utils2.decodeShifted("", (short) (KeySource.key() ^ 0xffff8e5a)));
    }
    this.buffer.writeByte(value);
    return flushAll();
  }

  @Override
  public ByteSink4 writeShort(int value) throws IOException {
    if (!this.closed) {
      this.buffer.writeShort(value);
      return flushAll();
    }
    short key = (short) (KeySource.key() ^ 0xffffe537);
    short key2 = (short) (KeySource.key() ^ 0xffffa162);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar(key + i + forCodePoint.offsetOf(next) - key2);
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 writeIntLe(int value) throws IOException {
    if (!this.closed) {
      this.buffer.writeIntLe(value);
      return flushAll();
    }
    short seed = (short) (RandomState.getSeed() ^ 16408);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - ((seed + seed) + i));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 writeLongHex(long value) throws IOException {
    if (!this.closed) {
      this.buffer.writeLongHex(value);
      return flushAll();
    }
    short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x2954);
    short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 13171);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - (seedInt ^ (i * seedInt2)));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 writeLongLe(long value) throws IOException {
    if (!this.closed) {
      this.buffer.writeLongLe(value);
      return flushAll();
    }
    short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 10691);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - (seedInt ^ i));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 writeDecimalLong(long value) throws IOException {
    if (this.closed) {
      throw new IllegalStateException(CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 26617)));
    }
    this.buffer.writeDecimalLong(value);
    return flushAll();
  }

  @Override
  public ByteSink4 writeHexLong(long value) throws IOException {
    if (!this.closed) {
      this.buffer.writeHexLong(value);
      return flushAll();
    }
    short key = (short) (KeyProviderI.key() ^ 0xffffde15);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar((key + key + key + i) + forCodePoint.offsetOf(next));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public ByteSink4 flushAll() throws IOException {
    if (!this.closed) {
      // Counts only bytes in complete segments; when the buffer holds less than one full segment
      // the count is zero and the sink is not called.
      long completeSegmentByteCount = this.buffer.completeSegmentByteCount();
      if (completeSegmentByteCount > 0) {
        this.sink.write(this.buffer, completeSegmentByteCount);
      }
      return this;
    }
    // Throwing here is also how transferFrom and writeFrom fail on a closed sink.
    throw new IllegalStateException(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 9995)));
  }

  @Override
  public ByteSink4 emitBuffered() throws IOException {
    if (!this.closed) {
      // Uses byteCount() instead of the complete-segment count, so a partial tail can go out too;
      // unlike flush, it does not call sink.flush().
      long byteCount = this.buffer.byteCount();
      if (byteCount > 0) {
        this.sink.write(this.buffer, byteCount);
      }
      return this;
    }
    short key = (short) (KeySource.key() ^ 0xffffd0fa);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - (key + i));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }

  @Override
  public OutputStream outputStream() {
    // Returns a new GuardedOutputStream built around this sink on each call.
    return new GuardedOutputStream(this);
  }

  @Override
  public void flush() throws IOException {
    if (!this.closed) {
      // Reads the size field directly and writes all of it, then flushes the wrapped sink even
      // when nothing was buffered.
      if (this.buffer.size > 0) {
        Sink sink2 = this.sink;
        Buffer3 buffer2 = this.buffer;
        sink2.write(buffer2, buffer2.size);
      }
      this.sink.flush();
      return;
    }
    throw new IllegalStateException(CipherReflectionUtil.decodeStringWithKey("", (short) (RandomSource.nextInt2() ^ 6976), (short) (RandomSource.nextInt2() ^ 20873)));
  }

  @Override
  public void close() throws IOException {
    // A second close finds closed set and returns without touching the sink.
    if (!this.closed) {
      Throwable thrown = null;
      // Pending bytes are written first, so they reach the sink before it is closed.
      try {
        if (this.buffer.size > 0) {
          this.sink.write(this.buffer, this.buffer.size);
        }
      } catch (Throwable writeError) {
        thrown = writeError;
      }
      // The sink is closed even if the write failed; when both steps fail, the write error is kept
      // and the close error is dropped.
      try {
        this.sink.close();
      } catch (Throwable closeError) {
        if (thrown == null) {
          thrown = closeError;
        }
      }
      // Set before rethrowing, so a failed close still counts as closed and is not retried.
      this.closed = true;
      if (thrown != null) {
        // The first failure is handed to ByteUtils.throwUnchecked only after all cleanup is done.
        ByteUtils.throwUnchecked(thrown);
      }
    }
  }

  @Override
  public Timeout timeout() {
    // Timeouts come straight from the wrapped sink.
    return this.sink.timeout();
  }

  @Override
  public String toString() {
    // Builds a prefix, the wrapped sink's toString and a suffix, with both texts computed on each
    // call.
    StringBuilder sb = new StringBuilder();
    short key = (short) (KeySource.key() ^ 0xfffff6b1);
    short key2 = (short) (KeySource.key() ^ 0xffffb8d1);
    int[] chars = new int["".length()];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int i = 0;
    while (codePointIterator.hasNext()) {
      int next = codePointIterator.next();
      CharCodec forCodePoint = CharCodec.forCodePoint(next);
      chars[i] = forCodePoint.toChar((key ^ (i * key2)) + forCodePoint.offsetOf(next));
      i++;
    }
    return sb.append(new String(chars, 0, i)).append(this.sink).append(ReflectionUtil.decodeString("", (short) (KeyProviderB.key() ^ 0xffff86e6))).toString();
  }
}
