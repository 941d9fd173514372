/*
 * Reads, writes and copies one byte field of a message object through Unsafe, at a field offset
 * computed once in the constructor.
 */
package app.core;

import java.lang.reflect.Field;

public final class ByteFieldAccessor2 extends FieldAccessor2 {

    public ByteFieldAccessor2(final Field field) {
        // objectFieldOffset accepts instance fields only. The offset fits only objects of the
        // declaring class or its subclasses.
        super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
    }

    @Override
    public void serialize(JsonWriter2 writer, Object message) {
        writer.writeByte(UnsafeAccess.getUnsafe().getByte(message, offset));
    }

    @Override
    public void deserialize(JsonReader2 reader, Object message) {
        UnsafeAccess.getUnsafe().putByte(message, offset,
                reader.readByte());
    }

    @Override
    public void copy(Object source, Object target) {
        UnsafeAccess.getUnsafe().putByte(target, offset,
                UnsafeAccess.getUnsafe().getByte(source, offset));
    }
}
