/*
 * Writes a short array as a length prefix followed by its elements, reads it back the same way,
 * and copies it element by element.
 */
package app.core;

public class ShortArrayAdapter extends BaseTypeAdapter<short[]> {

    public ShortArrayAdapter() {
        setEnabled(true);
    }

    @Override
    public void write(final AdapterContext context, final JsonWriter2 writer, final short[] value) {
        // The length is offset by one so that 0 can mark null: an empty array writes 1, and a
        // three-element array writes 4 and then its shorts.
        if (value == null) {
            writer.writeLength(0, true);
        } else {
            writer.writeLength(value.length + 1, true);
            writer.writeShorts(value);
        }
    }

    @Override
    public short[] read(final AdapterContext context, final JsonReader2 reader, final Class<short[]> type) {
        final int length = reader.readLength(true);
        // Reverses the offset: 0 reads back as null and 1 as an empty array.
        return (length == 0 ? null : reader.readShorts(length - 1));
    }

    @Override
    public short[] copy(final AdapterContext context, final short[] value) {
        final short[] res = new short[value.length];
        System.arraycopy(value, 0, res, 0, res.length);
        return res;
    }

}
