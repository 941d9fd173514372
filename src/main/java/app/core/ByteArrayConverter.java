/*
 * Encodes byte arrays as a varint tag followed by the raw bytes, decodes them back, and makes
 * independent copies, with tag 0 standing for null.
 */
package app.core;

public class ByteArrayConverter extends BaseTypeAdapter<byte[]> {
    public ByteArrayConverter() {
        setEnabled(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, byte[] value) {
        if (value == null) {
            writer.writeVarint(0, true);
        } else {
            // The length is shifted up by one so that tag 0 stays free for null: a 3-byte array
            // writes tag 4, and an empty array writes tag 1.
            writer.writeVarint(value.length + 1, true);
            writer.writeBytes(value);
        }
    }

    @Override
    public byte[] read(AdapterContext context, JsonReader2 reader, Class<byte[]> byteClass) {
        int tag = reader.readVarint(true);
        if (tag == 0) {
            return null;
        }
        return reader.readBytes(tag - 1);
    }

    @Override
    public byte[] copy(AdapterContext context, byte[] value) {
        byte[] copy = new byte[value.length];
        System.arraycopy(value, 0, copy, 0, copy.length);
        return copy;
    }
}
