/*
 * Base for bindings of one named JSON field: subclasses write the field from an object, report
 * whether it is set, and read it back into an object. The two null-handling flags are only stored
 * here, for subclasses to use.
 */
package app.core;

import java.io.IOException;

public abstract class FieldBinding {
    public final String name;
    public final boolean serializeNulls;
    public final boolean deserializeNulls;

    public FieldBinding(String name, boolean serializeNulls, boolean deserializeNulls) {
        this.name = name;
        this.serializeNulls = serializeNulls;
        this.deserializeNulls = deserializeNulls;
    }

    public abstract void writeField(JsonWriter writer, Object value)
            throws IOException, IllegalAccessException;

    public abstract boolean isSet(Object value) throws IOException, IllegalAccessException;

    public abstract void readField(JsonReader3 reader, Object source)
            throws IOException, IllegalAccessException;

}
