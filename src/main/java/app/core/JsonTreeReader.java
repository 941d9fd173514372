package app.core;

import java.io.StringReader;

/** Reads a {@link JsonElement} tree as a stream of tokens. */
public final class JsonTreeReader extends JsonReader3 {
    public JsonTreeReader(JsonElement element) {
        super(new StringReader(element.toString()));
        setLenient(true);
    }
}
