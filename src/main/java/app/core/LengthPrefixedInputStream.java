/*
 * Reads a stream split into chunks, each preceded by a base-128 varint length, on top of
 * JsonReader2's buffered input. read never returns more than the current chunk holds and reads the
 * next prefix as soon as a chunk is used up, so callers see one continuous stream. A zero-length
 * prefix ends the stream. Every reset variant puts remaining back to -1 so the next read starts
 * with a prefix.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class LengthPrefixedInputStream extends JsonReader2 {
  // bytes left in the current chunk; -1 until the next length prefix has been read
  public int remaining = -1;

  public LengthPrefixedInputStream() {
    super(2048);
  }

  public LengthPrefixedInputStream(int size) {
    super(size);
  }

  public LengthPrefixedInputStream(InputStream in) {
    super(in, 2048);
  }

  public LengthPrefixedInputStream(InputStream in, int size) {
    super(in, size);
  }

  @Override
  public void reset(InputStream in) {
    super.reset(in);
    remaining = -1;
  }

  @Override
  public void reset(byte[] buffer, int offset, int count) {
    super.reset(buffer, offset, count);
    remaining = -1;
  }

  @Override
  public void reset() {
    super.reset();
    remaining = -1;
  }

  @Override
  public int read(byte[] buffer, int offset, int len) throws DetailedException {
    // -1 means no prefix has been read yet; 0 means a zero-length chunk has ended the stream.
    if (remaining == -1) {
      readLength();
    } else if (remaining == 0) {
      return -1;
    }

    // The request is capped so a read never crosses into the next prefix. For example, with
    // remaining 5 and len 100, at most 5 bytes are read.
    int bytesRead = super.read(buffer, offset, Math.min(remaining, len));
    remaining -= bytesRead;

    // Reading the next prefix eagerly lets the following call see 0 and return -1 at once.
    if (remaining == 0) {
      readLength();
    }

    return bytesRead;
  }

  // reads a base-128 varint length prefix
  private void readLength() {
    try {
      InputStream in = getInputStream();
      int length = 0;

      // Each byte adds its low 7 bits at shifts 0, 7, 14, 21 and 28, and bit 7 set means another
      // byte follows. Example: 0x96 then 0x01 gives 22 | (1<<7) = 150. End of stream mid-prefix,
      // or more than five bytes, throws DetailedException.
      for (int counter = 0; counter < 32; counter += 7) {
        int b = in.read();

        if (b == -1) {
          short key = (short) (SecureRandomSource.getSeedInt() ^ 1413);
          int[] buffer = new int["".length()];
          CodePointIterator iterator = new CodePointIterator("");

          int index = 0;
          while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            buffer[index] = codec.fromValue(value - (table[index % table.length] ^ key + index));
            index++;
          }

          throw new DetailedException(new String(buffer, 0, index));
        }

        length |= (b & 127) << counter;

        if ((b & 128) == 0) {
          remaining = length;
          if (Logger5.errorEnabled)
            Logger5.errorWithTag(TextTools.decodeWithKeys("", (short) (SeedSource.getSeed() ^ 18113), (short) (SeedSource.getSeed() ^ 27435)), new StringBuilder().append(Utils2.decodeShifted("", (short) (KeySource.key() ^ -6636))).append(remaining).toString());
          return;
        }
      }

      throw new DetailedException(OffsetDecoder.decode("", (short) (SeedState.getSeed() ^ -12535), (short) (SeedState.getSeed() ^ -19948)));
    } catch (IOException exception) {
      // IOExceptions from the underlying stream are rethrown wrapped in DetailedException.
      throw new DetailedException(exception);
    }
  }

  /**
   * Reads a pending prefix if needed and calls skipBytes while remaining is positive. It ends with
   * remaining at -1, so the next read starts at a fresh prefix.
   */
  public void skipRemaining() {
    if (remaining == -1) {
      readLength();
    }
    while (remaining > 0) {
      skipBytes(remaining);
    }
    remaining = -1;
    if (Logger5.errorEnabled) {
      short key = (short) (KeyProviderI.getSeed() ^ -19786);
      short offset = (short) (KeyProviderI.getSeed() ^ -16301);
      int[] buffer = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");

      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        buffer[index] = codec.fromValue(key + index + codec.toValue(codePoint) + offset);
        index++;
      }

      Logger5.errorWithTag(new String(buffer, 0, index), Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ -1928)));
    }
  }
}
