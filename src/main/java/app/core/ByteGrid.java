package app.core;

/**
 * A two-dimensional raster of byte values, read row by row.
 * The origin is the top-left corner.
 */
public abstract class ByteGrid {
  public final int width;
  public final int height;

  public ByteGrid(int width, int height) {
    this.width = width;
    this.height = height;
  }
  

  /**
   * Gets the requested row of the bitmap raster. The requesting object
   * passes a row buffer if it wishes to avoid repeated allocations; the
   * implementation may ignore this and allocate a new one anyway, so the
   * returned reference should be used rather than relying on aliasing.
   */  
  public abstract byte[] fillRow(int y, byte[] row);

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  /**
   * Gets a two-dimensional bitmap raster. The origin is the top left
   * corner of the image, pixels are indexed in row-major order, with
   * subsequent rows sequenced one after another.
   */
  public abstract byte[] getBytes();

  /**
   * @return {@code false} by default
   */
  public boolean isInverted() {
    return false;
  }

  /**
   * Returns a cropped copy of this grid. Unsupported by default.
   */
  public ByteGrid cropUnsupported(int left, int top, int width, int height) {
    short key = (short) (SecureRandomSource.getSeedInt() ^ 0x51d8);
    int[] codePoints = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.next();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      int value = mapper.toIndex(codePoint);
      short[] table = KeyTable.VALUES;
      codePoints[index] = mapper.fromIndex(value - (table[index % table.length] ^ key + index));
      index++;
    }
    throw new UnsupportedOperationException(new String(codePoints, 0, index));
  }

  /**
   * @return {@code false} by default
   */
  public boolean isMirrored() {
    return false;
  }

  /**
   * Returns a new grid wrapping this one.
   */
  public ByteGrid mirrorUnsupported() {
    return new InvertedRaster(this);
  }

  /**
   * Returns a transformed copy of this grid. Unsupported by default.
   */
  public ByteGrid transposeUnsupported() {
    short key = (short) (KeyProviderI.getKey() ^ 0xffffad3f);
    short offset = (short) (KeyProviderI.getKey() ^ 0xffffa499);
    int[] codePoints = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.next();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      codePoints[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) + offset);
      index++;
    }
    throw new UnsupportedOperationException(new String(codePoints, 0, index));
  }

  /**
   * Returns a rotated copy of this grid. Unsupported by default.
   */
  public ByteGrid rotateUnsupported() {
    throw new UnsupportedOperationException(Utils2.decodeKeyed("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x60a4), (short) (SecureRandomSource2.getFallbackInt() ^ 0x523c)));
  }

  /**
   * @return a {@link String} representing this grid's values, one line per row ending in \n.
   *   Values below 64 print as '#', below 128 as '+', below 192 as '.', the rest as ' '.
   */
  @Override
  public final String toString() {
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      row = fillRow(y, row);
      for (int x = 0; x < width; x++) {
        int pixel = row[x] & 0xFF;
        char codepoint = pixel < 64 ? '#' : pixel < 128 ? '+' : pixel < 192 ? '.' : ' ';
        result.append(codepoint);
      }
      result.append('\n');
    }
    return result.toString();
  }

}
