/*
 * JSON object node that holds named members in insertion order. add turns null into
 * JsonNull.INSTANCE, so a stored member is never null and get returns null only for a missing
 * name.
 */
package app.core;

import java.util.Map;
import java.util.Set;

public final class JsonMap extends JsonElement {
    /**
     * LinkedHashMap keeps first-insertion order; re-adding an existing name replaces its value
     * without moving it.
     */
    public final java.util.LinkedHashMap<String, JsonElement> members = new java.util.LinkedHashMap<>();

    public JsonMap deepCopy() {
        JsonMap result = new JsonMap();
        for (Map.Entry<String, JsonElement> entry : this.members.entrySet()) {
            // Each value is copied through its own deepCopy, and member order is kept.
            result.add((String) entry.getKey(), ((JsonElement) entry.getValue()).deepCopy());
        }
        return result;
    }

    public void add(String name, JsonElement value) {
        if (value == null) {
            value = JsonNull.INSTANCE;
        }
        this.members.put(name, value);
    }

    public JsonElement remove(String name) {
        return (JsonElement) this.members.remove(name);
    }

    public void addProperty(String name, String value) {
        add(name, wrap(value));
    }

    public void addNumber(String name, Number value) {
        add(name, wrap(value));
    }

    public void addBoolean(String name, Boolean value) {
        add(name, wrap(value));
    }

    public void addCharacter(String name, Character value) {
        add(name, wrap(value));
    }

    /**
     * A null input becomes JsonNull.INSTANCE rather than a PrimitiveValue holding null.
     */
    private JsonElement wrap(Object value) {
        return value == null ? JsonNull.INSTANCE : new PrimitiveValue(value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return this.members.entrySet();
    }

    public boolean has(String memberName) {
        return this.members.containsKey(memberName);
    }

    public JsonElement get(String memberName) {
        return (JsonElement) this.members.get(memberName);
    }

    /**
     * The cast is unchecked against the stored kind: a member of another kind throws
     * ClassCastException, and a missing name returns null.
     */
    public PrimitiveValue getAsPrimitive(String memberName) {
        return (PrimitiveValue) this.members.get(memberName);
    }

    public JsonArray getAsArray(String memberName) {
        return (JsonArray) this.members.get(memberName);
    }

    public JsonMap getAsObject(String memberName) {
        return (JsonMap) this.members.get(memberName);
    }

    public boolean equals(Object o) {
        // Map equality ignores member order, so two maps holding the same pairs in different
        // orders are equal.
        return o == this || ((o instanceof JsonMap) && ((JsonMap) o).members.equals(this.members));
    }

    public int hashCode() {
        return this.members.hashCode();
    }
}
