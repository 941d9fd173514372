/*
 * Gson-style adapter that reads JSON nulls and one key-derived marker string as null URIs. It
 * writes URIs as ASCII strings, or null.
 */
package app.core;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class UriTypeAdapter extends JsonTypeAdapter<URI> {

  @Override
  public URI readValue(JsonReader3 in) throws IOException {
    // nextNull consumes the null token; otherwise the reader would stay positioned on it.
    if (in.peek() == JsonToken2.NULL) {
      in.nextNull();
      return null;
    }
    try {
      String uriString = in.nextString();
      short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x4388);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Each code point is shifted by the key plus its position.
        codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint));
        count++;
      }
      final String nullMarker = new String(codes, 0, count);
      // The marker is checked before parsing, so it never reaches new URI. A malformed string
      // surfaces as ProcessingException, not as an IOException.
      return nullMarker.equals(uriString) ? null : new URI(uriString);
    } catch (URISyntaxException e) {
      throw new ProcessingException(e);
    }
  }

  @Override
  public void writeValue(JsonWriter out, URI value) throws IOException {
    // toASCIIString percent-encodes non-ASCII characters; for example, "é" is written as "%C3%A9".
    out.value(value == null ? null : value.toASCIIString());
  }
}
