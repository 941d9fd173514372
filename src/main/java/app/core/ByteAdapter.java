/*
 * Serializes Byte values by passing them straight to writer.writeByte and reads them with
 * reader.readByte; the constructor calls setNoCopy(true).
 */
package app.core;

public class ByteAdapter extends BaseTypeAdapter<Byte> {
    public ByteAdapter() {
        setNoCopy(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Byte obj) {
        writer.writeByte(obj);
    }

    @Override
    public Byte read(AdapterContext context, JsonReader2 reader, Class<Byte> clazz) {
        return reader.readByte();
    }
}
