package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and writes the fields that the field serializers ({@link FieldAccessor4}) handle: by the field's offset
 * through {@link UnsafeAccess}, boxing a primitive field's value by the field's own type, or by the field itself
 * through reflection. The int field serializer ({@link FieldCodec2}) names its int accessors getObject and
 * putObject.
 */
public final class FieldAccess {
    private FieldAccess() {
    }

    /** The field of the object's class (or a superclass) that lies at the offset. */
    public static Field fieldAt(Object object, long offset) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && UnsafeAccess.UNSAFE.objectFieldOffset(field) == offset) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(String.valueOf(offset));
    }

    public static Object getValue(Object object, long offset) {
        Class<?> type = fieldAt(object, offset).getType();
        if (type == int.class) {
            return UnsafeAccess.UNSAFE.getInt(object, offset);
        } else if (type == long.class) {
            return UnsafeAccess.UNSAFE.getLong(object, offset);
        } else if (type == float.class) {
            return UnsafeAccess.UNSAFE.getFloat(object, offset);
        } else if (type == double.class) {
            return UnsafeAccess.UNSAFE.getDouble(object, offset);
        } else if (type == boolean.class) {
            return UnsafeAccess.UNSAFE.getBoolean(object, offset);
        } else if (type == short.class) {
            return UnsafeAccess.UNSAFE.getShort(object, offset);
        } else if (type == byte.class) {
            return UnsafeAccess.UNSAFE.getByte(object, offset);
        } else if (type == char.class) {
            return UnsafeAccess.UNSAFE.getChar(object, offset);
        }
        return UnsafeAccess.UNSAFE.getObject(object, offset);
    }

    public static void putValue(Object object, long offset, Object value) {
        Class<?> type = fieldAt(object, offset).getType();
        if (type == int.class) {
            UnsafeAccess.UNSAFE.putInt(object, offset, (Integer) value);
        } else if (type == long.class) {
            UnsafeAccess.UNSAFE.putLong(object, offset, (Long) value);
        } else if (type == float.class) {
            UnsafeAccess.UNSAFE.putFloat(object, offset, (Float) value);
        } else if (type == double.class) {
            UnsafeAccess.UNSAFE.putDouble(object, offset, (Double) value);
        } else if (type == boolean.class) {
            UnsafeAccess.UNSAFE.putBoolean(object, offset, (Boolean) value);
        } else if (type == short.class) {
            UnsafeAccess.UNSAFE.putShort(object, offset, (Short) value);
        } else if (type == byte.class) {
            UnsafeAccess.UNSAFE.putByte(object, offset, (Byte) value);
        } else if (type == char.class) {
            UnsafeAccess.UNSAFE.putChar(object, offset, (Character) value);
        } else {
            UnsafeAccess.UNSAFE.putObject(object, offset, value);
        }
    }

    public static Object getField(Object object, long offset) {
        return getValue(object, offset);
    }

    public static void putField(Object object, long offset, Object value) {
        putValue(object, offset, value);
    }

    public static int getObject(Object object, long offset) {
        return UnsafeAccess.UNSAFE.getInt(object, offset);
    }

    public static void putObject(Object object, long offset, int value) {
        UnsafeAccess.UNSAFE.putInt(object, offset, value);
    }

    public static Object getFieldValue(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setFieldValue(Object object, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object get(Object object, Field field) {
        return getFieldValue(object, field);
    }

    public static void set(Object object, Field field, Object value) {
        setFieldValue(object, field, value);
    }
}
