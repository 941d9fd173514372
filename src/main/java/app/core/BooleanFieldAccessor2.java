/*
 * Reads, writes and copies one boolean field through a memory offset taken once from the reflected
 * field, so JSON encoding, decoding and object copying never touch reflection per call.
 */
package app.core;

import java.lang.reflect.Field;

public final class BooleanFieldAccessor2 extends FieldAccessor2 {
    public BooleanFieldAccessor2(Field field) {
        // The offset only fits objects of the field's declaring class, and each method passes obj
        // to raw memory access as given.
        super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
    }

    @Override
    public void writeTo(JsonWriter2 jsonWriter2, Object obj) {
        jsonWriter2.writeBoolean(UnsafeAccess.getUnsafe().getBoolean(obj, this.fieldOffset));
    }

    @Override
    public void readFrom(JsonReader2 jsonReader2, Object obj) {
        UnsafeAccess.getUnsafe().putBoolean(obj, this.fieldOffset, jsonReader2.readBoolean());
    }

    @Override
    public void copy(Object obj, Object obj2) {
        UnsafeAccess.getUnsafe().putBoolean(obj2, this.fieldOffset, UnsafeAccess.getUnsafe().getBoolean(obj, this.fieldOffset));
    }
}
