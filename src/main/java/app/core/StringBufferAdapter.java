/*
 * Maps a StringBuffer to a JSON string. On reading, a JSON null token is consumed and null is
 * returned. On writing, a null buffer passes null to value.
 */
package app.core;

import java.io.IOException;

/**
 * Adapter that reads/writes values as JSON strings.
 */
public final class StringBufferAdapter extends JsonTypeAdapter<StringBuffer> {

  @Override
  public StringBuffer readValue(JsonReader3 in) throws IOException {
    if (in.peek() == JsonToken2.NULL) {
      in.nextNull();
      return null;
    }
    return new StringBuffer(in.nextString());
  }

  @Override
  public void writeValue(JsonWriter out, StringBuffer value) throws IOException {
    out.value(value == null ? null : value.toString());
  }
}
