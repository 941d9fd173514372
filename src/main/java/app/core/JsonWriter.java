package app.core;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON text as a stream of tokens. */
public class JsonWriter extends com.google.gson.stream.JsonWriter {

    public JsonWriter(Writer out) {
        super(out);
    }

    public com.google.gson.stream.JsonWriter writeString(String value) throws IOException {
        return value(value);
    }

    public com.google.gson.stream.JsonWriter writeNumber(Number value) throws IOException {
        return value(value);
    }

    public com.google.gson.stream.JsonWriter writeBoolean(boolean value) throws IOException {
        return value(value);
    }

    public com.google.gson.stream.JsonWriter writeNull() throws IOException {
        return nullValue();
    }

    /** Writes the text as it is, as a raw JSON value. */
    public com.google.gson.stream.JsonWriter writeText(String value) throws IOException {
        return jsonValue(value);
    }
}
