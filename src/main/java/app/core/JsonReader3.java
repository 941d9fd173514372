package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;

/**
 * Reads JSON text as a stream of tokens, with the tokenizer of the gson package underneath.
 */
public class JsonReader3 implements Closeable {
    /** Internal peek states, as the name promotion code reads them. */
    public static final int PEEKED_NONE = 0;
    public static final int PEEKED_DOUBLE_QUOTED = 9;
    public static final int PEEKED_DOUBLE_QUOTED_NAME = 13;

    public final JsonReader in;

    public JsonReader3(Reader in) {
        if (in == null) throw new NullPointerException("in == null");
        this.in = new JsonReader(in);
    }

    public final void setLenient(boolean lenient) {
        in.setLenient(lenient);
    }

    public final boolean isLenient() {
        return in.isLenient();
    }

    public void beginArray() throws IOException {
        in.beginArray();
    }

    public void endArray() throws IOException {
        in.endArray();
    }

    public void beginObject() throws IOException {
        in.beginObject();
    }

    public void endObject() throws IOException {
        in.endObject();
    }

    public boolean hasNext() throws IOException {
        return in.hasNext();
    }

    public JsonToken2 peek() throws IOException {
        return JsonToken2.valueOf(in.peek().name());
    }

    public JsonToken2 peekToken() throws IOException {
        return peek();
    }

    public String nextName() throws IOException {
        return in.nextName();
    }

    public String nextString() throws IOException {
        return in.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return in.nextBoolean();
    }

    public void nextNull() throws IOException {
        in.nextNull();
    }

    public void skipNull() throws IOException {
        nextNull();
    }

    public double nextDouble() throws IOException {
        return in.nextDouble();
    }

    public long nextLong() throws IOException {
        return in.nextLong();
    }

    public int nextInt() throws IOException {
        return in.nextInt();
    }

    /** The next number, kept as its text until it is read as a given type. */
    public Number nextNumber() throws IOException {
        JsonToken2 token = peek();
        if (token != JsonToken2.NUMBER && token != JsonToken2.STRING)
            throw new IllegalStateException("Expected a number but was " + token + getLocation());
        return new LazyNumber(nextString());
    }

    public Number readNumber() throws IOException {
        return nextNumber();
    }

    public void skipValue() throws IOException {
        in.skipValue();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    public String getPath() {
        return in.getPath();
    }

    /** " at line L column C path P", for error messages. */
    public String getLocation() {
        String text = in.toString();
        int at = text.indexOf(" at ");
        return at >= 0 ? text.substring(at) : " at path " + getPath();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + getLocation();
    }

    /** Turns the name that comes next into a string value, as map keys are read. */
    public void promoteNameToValue() throws IOException {
        JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
    }

    // access for the name promotion code

    /** The internal peek state: a quoted name when a name comes next, else none. */
    public static int peek(JsonReader3 reader) throws IOException {
        return reader.in.peek() == com.google.gson.stream.JsonToken.NAME ? PEEKED_DOUBLE_QUOTED_NAME : PEEKED_NONE;
    }

    public static int peekNext(JsonReader3 reader) throws IOException {
        return peek(reader);
    }

    /** Sets the internal peek state; a quoted value state after a name makes the name the next value. */
    public static void consume(JsonReader3 reader, int state) throws IOException {
        if (state != PEEKED_NONE) reader.promoteNameToValue();
    }

    public static String describe(JsonReader3 reader) throws IOException {
        return String.valueOf(reader.in.peek());
    }

    public static String location(JsonReader3 reader) {
        return reader.getLocation();
    }
}
