/*
 * Reads and writes a Character as a one-character JSON string, with JSON null mapped to null in
 * both directions. A string of any other length raises a JsonWrapException.
 */
package app.core;

import java.io.IOException;

/** Reads and writes a single character as a JSON string. */
public final class CharacterAdapter extends TypeAdapter2<Character> {

  @Override
  public Character readValue(JsonReader3 reader) throws IOException {
    if (reader.peek() == JsonToken2.NULL) {
      reader.nextNull();
      return null;
    }
    String value = reader.nextString();
    // Accepts exactly one UTF-16 unit. An empty or longer string goes on to the error path.
    if (value.length() == 1) {
      return value.charAt(0);
    }
    // Builds the message text by shifting each code point of a literal with a key from CipherSeed.
    // The bad value is appended to it.
    short key = (short) (CipherSeed.get() ^ 0x3211);
    int[] codes = new int["".length()];
    CodePointScanner scanner = new CodePointScanner("");
    int i = 0;
    while (scanner.hasNext()) {
      int codePoint = scanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      codes[i] = codec.toChar(codec.toIndex(codePoint) - (key + key + key + i));
      i++;
    }
    throw new JsonWrapException(new String(codes, 0, i) + value);
  }

  @Override public void write(JsonWriter writer, Character value) throws IOException {
    writer.value(value == null ? null : String.valueOf(value));
  }
}
