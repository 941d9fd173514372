/*
 * Base for converting one type to and from JSON: subclasses implement writeValue and readValue,
 * and the final helpers route these through a character stream, a String or an in-memory
 * JsonElement tree. The stream and String forms pass IOException to the caller, while the tree
 * forms wrap it in ProcessingException because they declare no checked exception.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class JsonTypeAdapter<T> {
    /**
     * The JsonWriter is neither flushed nor closed here, so the caller stays responsible for the
     * Writer.
     */
    public final void write(Writer writer, T value) throws IOException {
        JsonWriter jsonWriter = new JsonWriter(writer);
        writeValue(jsonWriter, value);
    }

    public abstract void writeValue(JsonWriter out, T value) throws IOException;

    public final T read(Reader reader) throws IOException {
        JsonReader3 jsonReader = new JsonReader3(reader);
        return readValue(jsonReader);
    }

    public abstract T readValue(JsonReader3 in) throws IOException;

    public final JsonTypeAdapter<T> nullSafe() {
        return new NullSafeAdapter(this);
    }

    /**
     * Runs write over a StringWriter and returns whatever text the JsonWriter put into it.
     */
    public final String toJson(T value) throws IOException {
        StringWriter stringWriter = new StringWriter();
        write(stringWriter, value);
        return stringWriter.toString();
    }

    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            writeValue(jsonWriter, value);
            return jsonWriter.getResult();
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
    }

    /**
     * Reads through a StringReader, so parse errors arrive as IOException just as with read.
     */
    public final T fromJson(String string) throws IOException {
        return read(new StringReader(string));
    }

    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            JsonTreeReader jsonReader = new JsonTreeReader(jsonTree);
            return readValue(jsonReader);
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
    }
}
