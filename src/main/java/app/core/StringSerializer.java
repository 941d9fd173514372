/*
 * Adapter that writes and reads String values directly as JSON strings, with setNoCopy and
 * setEnabled both set at construction.
 */
package app.core;

public class StringSerializer extends BaseTypeAdapter<String> {

    public StringSerializer() {
        setNoCopy(true);
        setEnabled(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, String value) {
        writer.writeString(value);
    }

    @Override
    public String read(AdapterContext context, JsonReader2 reader, Class<String> type) {
        return reader.readString();
    }

}
