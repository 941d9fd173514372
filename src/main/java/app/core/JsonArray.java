package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON array in a tree. */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements = new ArrayList<>();

    @Override
    public JsonArray deepCopy() {
        JsonArray result = new JsonArray();
        for (JsonElement element : elements) result.add(element.deepCopy());
        return result;
    }

    public void add(JsonElement element) {
        elements.add(element == null ? JsonNull.INSTANCE : element);
    }

    public void add(String string) {
        add(string == null ? JsonNull.INSTANCE : new PrimitiveValue(string));
    }

    public void add(Number number) {
        add(number == null ? JsonNull.INSTANCE : new PrimitiveValue(number));
    }

    public void add(Boolean bool) {
        add(bool == null ? JsonNull.INSTANCE : new PrimitiveValue(bool));
    }

    public int size() {
        return elements.size();
    }

    public JsonElement get(int i) {
        return elements.get(i);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    private JsonElement single() {
        if (elements.size() == 1) return elements.get(0);
        throw new IllegalStateException("Array must have size 1, but has size " + elements.size());
    }

    @Override
    public String getAsString() {
        return single().getAsString();
    }

    @Override
    public Number getAsNumber() {
        return single().getAsNumber();
    }

    @Override
    public boolean getAsBoolean() {
        return single().getAsBoolean();
    }

    @Override
    public double getAsDouble() {
        return single().getAsDouble();
    }

    @Override
    public float getAsFloat() {
        return single().getAsFloat();
    }

    @Override
    public long getAsLong() {
        return single().getAsLong();
    }

    @Override
    public int getAsInt() {
        return single().getAsInt();
    }

    @Override
    public short getAsShort() {
        return single().getAsShort();
    }

    @Override
    public BigDecimal getAsBigDecimal() {
        return single().getAsBigDecimal();
    }

    @Override
    public BigInteger getAsBigInteger() {
        return single().getAsBigInteger();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonArray && ((JsonArray) o).elements.equals(elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
