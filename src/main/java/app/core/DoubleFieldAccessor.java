/*
 * Reads, writes and copies a single double field through its Unsafe offset, which is computed once
 * from the Field when the accessor is built.
 */
package app.core;

import java.lang.reflect.Field;

public final class DoubleFieldAccessor extends FieldAccessor2 {
    public DoubleFieldAccessor(Field f) {
        // The offset fits only instances of the class that declares f, so every bean passed to
        // these methods must be one.
        super(UnsafeAccess.getUnsafe().objectFieldOffset(f));
    }

    @Override
    public void writeField(JsonWriter2 JsonWriter2, Object bean) {
        JsonWriter2.writeDouble(UnsafeAccess.getUnsafe().getDouble(bean, offset));
    }

    @Override
    public void readField(JsonReader2 jsonReader, Object bean) {
        UnsafeAccess.getUnsafe().putDouble(bean, offset, jsonReader.nextDouble());
    }

    @Override
    public void copyField(Object from, Object to) {
        UnsafeAccess.getUnsafe().putDouble(to, offset, UnsafeAccess.getUnsafe().getDouble(from, offset));
    }
}
