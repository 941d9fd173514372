package app.core;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** A JSON writer that builds a {@link JsonElement} tree instead of text. */
public final class JsonTreeWriter extends JsonWriter {
    private static final Writer UNWRITABLE_WRITER = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int counter) {
            throw new AssertionError();
        }

        @Override
        public void flush() {
            throw new AssertionError();
        }

        @Override
        public void close() {
            throw new AssertionError();
        }
    };

    private final List<JsonElement> stack = new ArrayList<>();
    private String pendingName;
    private JsonElement product = JsonNull.INSTANCE;

    public JsonTreeWriter() {
        super(UNWRITABLE_WRITER);
    }

    /** The tree that was written. */
    public JsonElement getResult() {
        if (!stack.isEmpty()) throw new IllegalStateException("Expected one JSON element but was " + stack);
        return product;
    }

    public JsonElement get() {
        return getResult();
    }

    private JsonElement peek() {
        return stack.get(stack.size() - 1);
    }

    private void put(JsonElement value) {
        if (pendingName != null) {
            if (!value.isJsonNull() || getSerializeNulls()) ((JsonMap) peek()).add(pendingName, value);
            pendingName = null;
        } else if (stack.isEmpty()) {
            product = value;
        } else {
            JsonElement element = peek();
            if (element instanceof JsonArray) ((JsonArray) element).add(value);
            else throw new IllegalStateException();
        }
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        JsonArray array = new JsonArray();
        put(array);
        stack.add(array);
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonArray)) throw new IllegalStateException();
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        JsonMap object = new JsonMap();
        put(object);
        stack.add(object);
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonMap)) throw new IllegalStateException();
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        if (name == null) throw new NullPointerException("name == null");
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonMap)) throw new IllegalStateException();
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        if (value == null) return nullValue();
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public JsonWriter jsonValue(String value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        put(JsonNull.INSTANCE);
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        if (value == null) return nullValue();
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public JsonWriter value(float value) throws IOException {
        return value((Number) value);
    }

    @Override
    public JsonWriter value(double value) throws IOException {
        if (!isLenient() && (Double.isNaN(value) || Double.isInfinite(value)))
            throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        if (value == null) return nullValue();
        if (!isLenient()) {
            double d = value.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d))
                throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
        }
        put(new PrimitiveValue(value));
        return this;
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void close() throws IOException {
        if (!stack.isEmpty()) throw new IOException("Incomplete document");
    }
}
