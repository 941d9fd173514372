/*
 * Writes gzip data to another sink. A header is written on construction, the body goes through a
 * raw deflater, and `close` adds the trailer. Every non-empty write first updates a CRC32 over the
 * uncompressed bytes, then hands them to the deflating sink. On `close`, the deflate stream is
 * finished and the trailer holds the CRC and the input size, both little-endian. The deflater and
 * the underlying sink are then released even if an earlier step fails.
 */
package app.core;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink implements Sink {
  /**
   * Set at the end of the first `close`, even when it fails, so a later `close` does nothing.
   */
  public boolean closed;
  
  /**
   * CRC over all uncompressed bytes written. It is written to the trailer on close.
   */
  public final CRC32 crc = new CRC32();
  
  /**
   * Raw deflater with no zlib wrapper, because gzip supplies its own header and trailer.
   */
  public final Deflater deflater;
  
  /**
   * Buffered wrapper around the caller's sink. Header, compressed body and trailer all go through
   * it.
   */
  public final ByteSink4 sink;
  
  public final DeflaterSink2 deflaterSink;
  
  @Override
  public void write(Buffer3 source, long byteCount) throws IOException {
    // Negative counts are rejected with the count in the message. A zero count returns before the
    // CRC or deflater is touched.
    if (byteCount < 0L) {
      StringBuilder builder = new StringBuilder();
      short seed = (short) (SeedState.getSeed() ^ 0xffffd606);
      short offset = (short) (SeedState.getSeed() ^ 0xfffffd2c);
      // Decode the embedded message text.
      int[] codes = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codes[i] = codec.fromIndex(codec.toIndex(codePoint) - (seed + i) - offset);
        i++;
      }
      throw new IllegalArgumentException(builder.append(new String(codes, 0, i)).append(byteCount).toString());
    } 
    if (byteCount == 0L)
      return; 
    // The CRC covers uncompressed input, so it is updated from the source before the bytes are
    // given to the deflater.
    updateCrc(source, byteCount);
    this.deflaterSink.write(source, byteCount);
  }
  
  public GzipSink(Sink sink) {
    if (sink == null)
      throw new IllegalArgumentException(ReflectionUtil.decodeString("", (short) (SeedState.getSeed() ^ 0xFFFFCEC9))); 
    // Level -1 selects the deflater's default compression level. `true` turns off the zlib header
    // and checksum.
    this.deflater = new Deflater(-1, true);
    this.sink = Streams.buffer(sink);
    this.deflaterSink = new DeflaterSink2(this.sink, this.deflater);
    // The header goes into the buffered sink immediately but is not flushed until later writes or
    // a flush.
    writeHeader();
  }
  
  private void updateCrc(Buffer3 buffer, long byteCount) {
    // Walks segments from the head, taking at most `byteCount` bytes in total. For example, 10
    // bytes across segments holding 6 and 8 readable bytes feed 6 bytes, then 4. The buffer must
    // hold at least `byteCount` bytes.
    for (Segment segment = buffer.head; byteCount > 0L; segment = segment.next) {
      int i = (int)Math.min(byteCount, (segment.limit - segment.pos));
      this.crc.update(segment.data, segment.pos, i);
      byteCount -= i;
    } 
  }
  
  @Override
  public void flush() throws IOException {
    this.deflaterSink.flush();
  }
  
  @Override
  public void close() throws IOException {
    if (this.closed)
      return; 
    Throwable throwable = null;
    // Each cleanup step runs even if an earlier one threw. Only the first throwable is kept, and
    // it is rethrown unchecked after `closed` is set.
    try {
      this.deflaterSink.finishDeflate();
      writeTrailer();
    } catch (Throwable throwable1) {
      throwable = throwable1;
    } 
    try {
      this.deflater.end();
    } catch (Throwable throwable1) {
      if (throwable == null)
        throwable = throwable1; 
    } 
    try {
      this.sink.close();
    } catch (Throwable throwable1) {
      if (throwable == null)
        throwable = throwable1; 
    } 
    this.closed = true;
    if (throwable != null)
      ByteUtils.throwUnchecked(throwable); 
  }
  
  @Override
  public Timeout timeout() {
    return this.sink.timeout();
  }
  
  private void writeHeader() {
    Buffer3 buffer3 = this.sink.buffer();
    // gzip header: the two magic bytes, method 8 for deflate, no flags, zero modification time,
    // then zero extra flags and operating-system bytes.
    buffer3.writeShort(8075);
    buffer3.writeByte(8);
    buffer3.writeByte(0);
    buffer3.writeInt(0);
    buffer3.writeByte(0);
    buffer3.writeByte(0);
  }
  
  private void writeTrailer() throws IOException {
    // The trailer is the CRC32 followed by the input byte count, both little-endian, and it must
    // follow `finishDeflate` so all compressed data comes first.
    this.sink.writeIntLe((int)this.crc.getValue());
    this.sink.writeIntLe(this.deflater.getTotalIn());
  }
}
