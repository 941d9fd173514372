/*
 * Reads, writes and copies one char field of an object through its raw memory offset. The offset
 * is taken once from the reflected Field, so JSON reading and writing move the value without a
 * reflective lookup on each call.
 */
package app.core;

import java.lang.reflect.Field;

public final class CharFieldAccessor extends FieldAccessor2 {
    public CharFieldAccessor(Field field) {
        // The offset is computed once and kept in the superclass, and each method below reuses it
        // for the same field on any target.
        super(UnsafeAccess.unsafe().objectFieldOffset(field));
    }

    @Override // app.core.FieldAccessor2
    public void readChar(JsonWriter2 jsonWriter, Object target) {
        jsonWriter.writeChar(UnsafeAccess.unsafe().getChar(target, this.offset));
    }

    @Override // app.core.FieldAccessor2
    public void writeChar(JsonReader2 jsonReader, Object target) {
        UnsafeAccess.unsafe().putChar(target, this.offset, jsonReader.readChar());
    }

    @Override // app.core.FieldAccessor2
    public void copyChar(Object source, Object target) {
        UnsafeAccess.unsafe().putChar(target, this.offset, UnsafeAccess.unsafe().getChar(source, this.offset));
    }
}
