/*
 * Reads and writes JSON numbers, mapping JSON null to and from a null Number.
 */
package app.core;

import java.io.IOException;


public class NumberTypeAdapter extends JsonTypeAdapter<Number> {
  public final JsonCodec gson;

  public NumberTypeAdapter(JsonCodec gson) {
    this.gson = gson;
  }

  @Override public Number readValue(JsonReader3 in) throws IOException {
    if (in.peekToken() == JsonToken2.NULL) {
      in.skipNull();
      return null;
    }

    return in.readNumber();
  }

  @Override public void writeValue(JsonWriter out, Number value) throws IOException {
    if (value == null) {
      out.writeNull();
      return;
    }

    // Writes value.toString(), so an Integer 7 goes out as 7 and a Double 7 goes out as 7.0.
    out.writeText(value.toString());
  }
}
