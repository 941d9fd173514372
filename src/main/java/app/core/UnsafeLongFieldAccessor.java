/*
 * Reads, writes and copies one long field by its memory offset through UnsafeAccess. It can move
 * the value to or from JSON, or from one object to another. The inherited stringified flag chooses
 * which of the two JsonWriter2 and JsonReader2 calls is used in each direction.
 */
package app.core;

import java.lang.reflect.Field;

/**
 * A {@link UnsafeFieldAccessor} for {@code long} fields.
 */
public final class UnsafeLongFieldAccessor extends FieldAccessor2 {

    /**
     * Creates an accessor for reading/writing from {@code field}.
     */
    public UnsafeLongFieldAccessor(Field field) {
        // The offset is looked up once here and reused on every access.
        super(UnsafeAccess.get().objectFieldOffset(field));
    }

    @Override
    public void readInto(JsonWriter2 output, Object object) {
        if (stringified) {
            output.writeLong(UnsafeAccess.get().getLong(object, offset), false);
        } else {
            output.writeLongValue(UnsafeAccess.get().getLong(object, offset));
        }
    }

    @Override
    public void writeFrom(JsonReader2 input, Object object) {
        if (this.stringified) {
            UnsafeAccess.get().putLong(object, this.offset, input.readLong(false));
        } else {
            UnsafeAccess.get().putLong(object, this.offset, input.readLongValue());
        }
    }

    @Override
    public void copyField(Object original, Object clone) {
        // Copies the raw long straight from original to clone, with no JSON step in between.
        UnsafeAccess.get().putLong(clone, this.offset, UnsafeAccess.get().getLong(original, this.offset));
    }
}
