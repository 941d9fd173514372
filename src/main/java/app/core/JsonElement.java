package app.core;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

/** A JSON value in a tree: {@link JsonMap}, {@link JsonArray}, {@link PrimitiveValue} or {@link JsonNull}. */
public abstract class JsonElement {

    public abstract JsonElement deepCopy();

    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public boolean isJsonObject() {
        return this instanceof JsonMap;
    }

    public boolean isJsonPrimitive() {
        return this instanceof PrimitiveValue;
    }

    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    public JsonMap getAsJsonMap() {
        if (isJsonObject()) return (JsonMap) this;
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public JsonMap getAsJsonObject() {
        return getAsJsonMap();
    }

    public JsonArray getAsJsonArray() {
        if (isJsonArray()) return (JsonArray) this;
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public PrimitiveValue getAsJsonPrimitive() {
        if (isJsonPrimitive()) return (PrimitiveValue) this;
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public JsonNull getAsJsonNull() {
        if (isJsonNull()) return (JsonNull) this;
        throw new IllegalStateException("Not a JSON Null: " + this);
    }

    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public Boolean getAsBooleanWrapper() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public Number getAsNumber() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String asText() {
        return getAsString();
    }

    public double getAsDouble() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public float getAsFloat() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long getAsLong() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public byte getAsByte() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public char getAsCharacter() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public BigDecimal getAsBigDecimal() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public BigInteger getAsBigInteger() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public short getAsShort() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** Writes this tree as JSON text. */
    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void write(JsonWriter out, JsonElement value) throws IOException {
        if (value == null || value.isJsonNull()) {
            out.nullValue();
        } else if (value.isJsonPrimitive()) {
            PrimitiveValue primitive = value.getAsJsonPrimitive();
            if (primitive.isNumber()) out.value(primitive.getAsNumber());
            else if (primitive.isBoolean()) out.value(primitive.getAsBoolean());
            else out.value(primitive.getAsString());
        } else if (value.isJsonArray()) {
            out.beginArray();
            for (JsonElement item : value.getAsJsonArray()) write(out, item);
            out.endArray();
        } else {
            out.beginObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonMap().entrySet()) {
                out.name(entry.getKey());
                write(out, entry.getValue());
            }
            out.endObject();
        }
    }
}
