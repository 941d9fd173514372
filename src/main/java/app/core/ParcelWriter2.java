package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Writes fields into a {@link Parcel} behind a size/type header, in the form that {@link ParcelReader} reads:
 * each field starts with an int whose low 16 bits hold the field id and whose high 16 bits hold the size
 * (0xffff and the size in the next int when it doesn't fit); an object is a field with id 0x4f45.
 */
public final class ParcelWriter2 {
    private static final int OBJECT_HEADER = 20293;

    private ParcelWriter2() {
    }

    private static int beginVariableField(Parcel p, int id) {
        p.writeInt(id | 0xffff0000);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void finishVariableField(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private static void writeFieldHeader(Parcel p, int id, int size) {
        if (size >= 0xffff) {
            p.writeInt(id | 0xffff0000);
            p.writeInt(size);
        } else {
            p.writeInt(id | (size << 16));
        }
    }

    public static int beginObjectHeader(Parcel p) {
        return beginVariableField(p, OBJECT_HEADER);
    }

    public static int beginHeader(Parcel p) {
        return beginObjectHeader(p);
    }

    public static int beginObject(Parcel p) {
        return beginObjectHeader(p);
    }

    public static int begin(Parcel p) {
        return beginObjectHeader(p);
    }

    public static int writeHeader(Parcel p) {
        return beginObjectHeader(p);
    }

    public static int writeHeaderStart(Parcel p) {
        return beginObjectHeader(p);
    }

    public static void finishObjectHeader(Parcel p, int start) {
        finishVariableField(p, start);
    }

    public static void finishHeader(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void finishObject(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void finish(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void endObjectHeader(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void endHeader(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void endObject(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void writeFooter(Parcel p, int start) {
        finishObjectHeader(p, start);
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        writeFieldHeader(p, id, 4);
        p.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel p, int id, int value) {
        writeFieldHeader(p, id, 4);
        p.writeInt(value);
    }

    public static void writeIntField(Parcel p, int id, int value) {
        writeInt(p, id, value);
    }

    public static void writeLong(Parcel p, int id, long value) {
        writeFieldHeader(p, id, 8);
        p.writeLong(value);
    }

    public static void writeLongField(Parcel p, int id, long value) {
        writeLong(p, id, value);
    }

    public static void writeFloat(Parcel p, int id, float value) {
        writeFieldHeader(p, id, 4);
        p.writeFloat(value);
    }

    public static void writeDouble(Parcel p, int id, double value) {
        writeFieldHeader(p, id, 8);
        p.writeDouble(value);
    }

    private static void writeNull(Parcel p, int id, boolean writeNull) {
        if (writeNull) {
            writeFieldHeader(p, id, 0);
        }
    }

    public static void writeBigInteger(Parcel p, int id, BigInteger value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeByteArray(value.toByteArray());
        finishVariableField(p, start);
    }

    public static void writeBigDecimal(Parcel p, int id, BigDecimal value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeByteArray(value.unscaledValue().toByteArray());
        p.writeInt(value.scale());
        finishVariableField(p, start);
    }

    public static void writeString(Parcel p, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeString(value);
        finishVariableField(p, start);
    }

    public static void writeStringField(Parcel p, int id, String value, boolean writeNull) {
        writeString(p, id, value, writeNull);
    }

    public static void writeIBinder(Parcel p, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeStrongBinder(value);
        finishVariableField(p, start);
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        value.writeToParcel(p, flags);
        finishVariableField(p, start);
    }

    public static void writeBundle(Parcel p, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeBundle(value);
        finishVariableField(p, start);
    }

    public static void writeByteArray(Parcel p, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeByteArray(value);
        finishVariableField(p, start);
    }

    public static void writeByteArrays(Parcel p, int id, byte[][] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeInt(value.length);
        for (byte[] item : value) {
            p.writeByteArray(item);
        }
        finishVariableField(p, start);
    }

    public static void writeBooleanArray(Parcel p, int id, boolean[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeBooleanArray(value);
        finishVariableField(p, start);
    }

    public static void writeIntArray(Parcel p, int id, int[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeIntArray(value);
        finishVariableField(p, start);
    }

    public static void writeLongArray(Parcel p, int id, long[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeLongArray(value);
        finishVariableField(p, start);
    }

    public static void writeFloatArray(Parcel p, int id, float[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeFloatArray(value);
        finishVariableField(p, start);
    }

    public static void writeDoubleArray(Parcel p, int id, double[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeDoubleArray(value);
        finishVariableField(p, start);
    }

    public static void writeBigIntegerArray(Parcel p, int id, BigInteger[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeInt(value.length);
        for (BigInteger item : value) {
            p.writeByteArray(item.toByteArray());
        }
        finishVariableField(p, start);
    }

    public static void writeBigDecimalArray(Parcel p, int id, BigDecimal[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeInt(value.length);
        for (BigDecimal item : value) {
            p.writeByteArray(item.unscaledValue().toByteArray());
            p.writeInt(item.scale());
        }
        finishVariableField(p, start);
    }

    public static void writeStringArray(Parcel p, int id, String[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeStringArray(value);
        finishVariableField(p, start);
    }

    public static void writeStrings(Parcel p, int id, String[] value, boolean writeNull) {
        writeStringArray(p, id, value, writeNull);
    }

    public static void writeStringList(Parcel p, int id, List<String> value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeStringList(value);
        finishVariableField(p, start);
    }

    private static <T extends Parcelable> void writeElement(Parcel p, T item, int flags) {
        int sizePos = p.dataPosition();
        p.writeInt(1);
        int start = p.dataPosition();
        item.writeToParcel(p, flags);
        int end = p.dataPosition();
        p.setDataPosition(sizePos);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.writeInt(value.length);
        for (T item : value) {
            if (item == null) {
                p.writeInt(0);
            } else {
                writeElement(p, item, flags);
            }
        }
        finishVariableField(p, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel p, int id, List<T> value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        int size = value.size();
        p.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = value.get(i);
            if (item == null) {
                p.writeInt(0);
            } else {
                writeElement(p, item, 0);
            }
        }
        finishVariableField(p, start);
    }

    public static void writeParcel(Parcel p, int id, Parcel value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        p.appendFrom(value, 0, value.dataSize());
        finishVariableField(p, start);
    }

    public static void writeParcelList(Parcel p, int id, List<Parcel> value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginVariableField(p, id);
        int size = value.size();
        p.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcel item = value.get(i);
            if (item == null) {
                p.writeInt(0);
            } else {
                p.writeInt(item.dataSize());
                p.appendFrom(item, 0, item.dataSize());
            }
        }
        finishVariableField(p, start);
    }
}
