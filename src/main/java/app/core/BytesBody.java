/*
 * Wraps an in-memory byte array as a ContentSource. The array is stored as given, the reported
 * length is its length, and writeTo writes the whole array to the stream in one call. The name
 * passed in is stored with a decoded prefix in front of it, and no content type is reported.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class BytesBody implements ContentSource {
  public final String name;
  public final byte[] bytes;

  public BytesBody(byte[] bytes, String name) {
    this.bytes = bytes;
    StringBuilder builder = new StringBuilder();
    // Decode the embedded prefix.
    short key = (short) (SharedSeed.value() ^ 0xffff9388);
    int[] codePoints = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int i = 0;
    while (cursor.hasMore()) {
      int codePoint = cursor.next();
      GlyphTable table = GlyphTable.forCodePoint(codePoint);
      // Each code point is moved back within its glyph table by three times the key plus its
      // position in the string.
      codePoints[i] = table.codePointAt(table.indexOf(codePoint) - (key + key + key + i));
      i++;
    }
    // The decoded prefix comes first, followed by the caller's name.
    this.name = builder.append(new String(codePoints, 0, i)).append(name).toString();
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getContentType() {
    return null;
  }

  @Override
  public long getLength() {
    return bytes.length;
  }

  @Override
  public void writeTo(OutputStream out) throws IOException {
    out.write(bytes);
  }
}
