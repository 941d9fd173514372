/*
 * Reads and writes one short field through Unsafe at an offset fixed in the constructor: readField
 * emits it to a JSON writer, writeField stores the reader's next short, and copyField moves it
 * between objects.
 */
package app.core;

import java.lang.reflect.Field;

public final class ShortFieldAccessor extends FieldAccessor2 {
    public ShortFieldAccessor(Field field) {
        super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
    }

    @Override
    public void readField(JsonWriter2 writer, Object obj) {
        writer.writeShort(UnsafeAccess.getUnsafe().getShort(obj, offset));
    }

    @Override
    public void writeField(JsonReader2 reader, Object obj) {
        UnsafeAccess.getUnsafe().putShort(obj, offset, reader.readShort());
    }

    @Override
    public void copyField(Object from, Object to) {
        UnsafeAccess.getUnsafe().putShort(to, offset, UnsafeAccess.getUnsafe().getShort(from, offset));
    }
}
