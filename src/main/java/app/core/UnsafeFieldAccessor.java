/*
 * Reads and writes a String field of an object through Unsafe, using a field offset computed once
 * in the constructor.
 */
package app.core;

import java.lang.reflect.Field;

public final class UnsafeFieldAccessor extends FieldAccessor2 {
    public UnsafeFieldAccessor(Field field) {
        super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
    }

    @Override
    public void writeTo(JsonWriter2 jsonWriter2, Object obj) {
        // The cast requires the field to hold a String or null; any other object throws
        // ClassCastException.
        jsonWriter2.writeString((String) UnsafeAccess.getUnsafe().getObject(obj, this.offset));
    }

    @Override
    public void readFrom(JsonReader2 jsonReader2, Object obj) {
        UnsafeAccess.getUnsafe().putObject(obj, this.offset, jsonReader2.readString());
    }

    @Override
    public void copyField(Object obj, Object obj2) {
        // Copies the field's reference from obj into obj2; both must be instances declaring the
        // field.
        UnsafeAccess.getUnsafe().putObject(obj2, this.offset, UnsafeAccess.getUnsafe().getObject(obj, this.offset));
    }
}
