package app.core;

import java.lang.reflect.Field;

/** An {@code int} field reached through its memory offset. */
public final class UnsafeIntField extends FieldAccessor2 {
    public UnsafeIntField(Field field) {
        super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
    }

    @Override
    public void writeField(JsonWriter2 output, Object object) {
        if (stringified) {
            output.writeInt(UnsafeAccess.getUnsafe().getInt(object, offset), false);
        } else {
            output.writeInt(UnsafeAccess.getUnsafe().getInt(object, offset));
        }
    }

    @Override
    public void readField(JsonReader2 input, Object object) {
        if (stringified) {
            UnsafeAccess.getUnsafe().putInt(object, offset, input.readInt(false));
        } else {
            UnsafeAccess.getUnsafe().putInt(object, offset, input.readInt());
        }
    }

    @Override
    public void copyField(Object original, Object copy) {
        UnsafeAccess.getUnsafe().putInt(copy, offset, UnsafeAccess.getUnsafe().getInt(original, offset));
    }
}
