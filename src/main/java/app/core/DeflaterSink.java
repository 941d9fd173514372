/*
 * Compresses every byte written to it with a java.util.zip.Deflater and appends the output to a
 * buffered downstream sink. write hands each head segment of the source buffer to the deflater,
 * and deflate drains output into 8192-byte segments of the sink's buffer until the deflater asks
 * for more input. flush does a SYNC_FLUSH before flushing the sink, so everything written so far
 * can be decompressed. close finishes the stream, ends the deflater and closes the sink in that
 * order, and reports the first failure only after all three steps have run.
 */
package app.core;

import java.io.IOException;
import java.util.zip.Deflater;

/** Sink 装饰器，使用 Deflater 压缩获取的 data。 */
public final class DeflaterSink implements ByteSink {
  public final BufferedByteSink sink;
  public final Deflater deflater;
  public boolean closed;

  public DeflaterSink(ByteSink sink, Deflater deflater) {
    // Wraps a plain sink in a buffered one so that deflate can write into its buffer.
    this(BufferFactory2.buffered(sink), deflater);
  }

  /**
   * Both arguments must be non-null. The sink is checked first, and either null ends in an
   * IllegalArgumentException.
   */
  public DeflaterSink(BufferedByteSink sink, Deflater deflater) {
    if (sink != null) {
      if (deflater != null) {
        this.sink = sink;
        this.deflater = deflater;
        return;
      }
      short key = (short) (SeedState.getSeed() ^ 0xffffab12);
      short step = (short) (SeedState.getSeed() ^ 0xffffca48);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int ch = cursor.next();
        CharCodec codec = CharCodec.forChar(ch);
        int code = codec.toCode(ch);
        short[] table = ShiftTable.VALUES;
        codes[index] = codec.fromCode(code - (table[index % table.length] ^ index * step + key));
        index++;
      }
      String message = new String(codes, 0, index);
      throw new IllegalArgumentException(message);
    }
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x26f5);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
      index++;
    }
    String message = new String(codes, 0, index);
    throw new IllegalArgumentException(message);
  }

  @Override public void write(Buffer2 source, long byteCount) throws IOException {
    // byteCount must fit within the source's current size.
    ByteUtils3.checkOffsetAndCount(source.size, 0, byteCount);

    while (byteCount > 0) {
      // Share bytes from the head segment of 'source' with the deflater.
      PooledBuffer head = source.head;
      // Takes at most the readable part of the head segment, so a source spread over several
      // segments is fed one segment per loop.
      int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
      // Deflater.setInput keeps a reference to the array rather than copying it. That is why
      // deflate runs before the segment is marked read and possibly recycled.
      deflater.setInput(head.data, head.pos, toDeflate);

      // Deflate those bytes into sink.
      deflate(false);

      // Mark those bytes as read.
      source.size -= toDeflate;
      head.pos += toDeflate;
      // A fully consumed segment is unlinked from the source and returned to the pool.
      if (head.pos == head.limit) {
        source.head = head.nextSegment();
        ObjectPool.recycle(head);
      }

      byteCount -= toDeflate;
    }
  }

  private void deflate(boolean syncFlush) throws IOException {
    Buffer2 buffer = sink.buffer();
    while (true) {
      // Returns a tail segment with room for at least one byte.
      PooledBuffer s = buffer.writableSegment(1);

      // Segments hold 8192 bytes.
      int deflated;
      if (syncFlush) {
        // SYNC_FLUSH forces out all pending compressed data, not just full blocks.
        deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH);
      } else {
        deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit);
      }

      // New output extends the segment and the buffer size, and full segments are pushed
      // downstream at once.
      if (deflated > 0) {
        s.limit += deflated;
        buffer.size += deflated;
        sink.emitCompleteSegments();
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.nextSegment();
          ObjectPool.recycle(s);
        }
        return;
      }
    }
  }

  @Override public void flush() throws IOException {
    // Compressed bytes have to be in the buffer before the downstream sink is flushed.
    deflate(true);
    sink.flush();
  }

  /**
   * finish tells the deflater no more input follows, and the drain that follows writes the
   * remaining data and the stream end; close calls this.
   */
  public void finishDeflater() throws IOException {
    deflater.finish();
    deflate(false);
  }

  @Override public void close() throws IOException {
    // A second close is a no-op.
    if (closed) return;

    // We don't propagate exceptions until the end of close() so that the underlying sink is still
    // closed cleanly.
    Throwable thrown = null;
    try {
      finishDeflater();
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }
    // Marked closed even when a step failed, so close is never retried.
    closed = true;

    // The first failure is rethrown without being wrapped, after all three steps have run.
    if (thrown != null) ByteUtils3.rethrowUnchecked(thrown);
  }

  @Override public Timeout2 timeout() {
    // Uses the downstream sink's timeout.
    return sink.timeout();
  }

  @Override public String toString() {
    // The downstream sink's description placed between two decoded strings.
    return CryptoUtils2.decodeStr("",
        (short) (KeyProviderB.getKey() ^ 0xffffa7d5)) + sink + AppUtils2.decodeStringOffset("",
        (short) (KeyProviderI.getKey() ^ 0xffffee17),
        (short) (KeyProviderI.getKey() ^ 0xffffea48));
  }
}
