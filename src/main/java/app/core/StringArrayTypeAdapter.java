/*
 * Serializes String arrays as a varint count followed by the elements, writing null as 0 and an
 * array of n items as n + 1 so the two cases stay distinct. When the context tracks references for
 * String, elements go through its String adapter with null handling; otherwise they are written
 * directly. read makes the same choice, so both sides must share that setting.
 */
package app.core;

public class StringArrayTypeAdapter extends BaseTypeAdapter<String[]> {
    @Override
    public void write(AdapterContext context, JsonWriter2 writer, String[] value) {
        if (value == null) {
            writer.writeVarInt(0, true);
            return;
        }

        // For example an empty array writes 1 and three items write 4.
        writer.writeVarInt(value.length + 1, true);

        if (!context.hasReferences() || !context.getReferenceResolver().useReferences(String.class)) {
            for (String item : value) {
                writer.writeString(item);
            }
            return;
        }

        BaseTypeAdapter<String> adapter = context.getAdapter(String.class);
        for (String item : value) {
            context.writeNullable(writer, item, adapter);
        }
    }

    @Override
    public String[] read(AdapterContext context, JsonReader2 reader, Class<String[]> type) {
        // A count of 0 yields null; otherwise length - 1 elements follow, so 4 gives a
        // three-element array.
        int length = reader.readVarInt(true);
        if (length == 0) {
            return null;
        }

        String[] result = new String[length - 1];
        if (!context.hasReferences() || !context.getReferenceResolver().useReferences(String.class)) {
            for (int i = 0; i < result.length; ++i) {
                result[i] = reader.readString();
            }
            return result;
        }

        BaseTypeAdapter<String> adapter = context.getAdapter(String.class);
        for (int i = 0; i < result.length; ++i) {
            result[i] = context.readNullable(reader, String.class, adapter);
        }
        return result;
    }

    @Override
    public String[] copy(AdapterContext context, String[] value) {
        String[] dest = new String[value.length];
        System.arraycopy(value, 0, dest, 0, value.length);
        return dest;
    }

    public StringArrayTypeAdapter() {
        this.setEnabled(true);
    }
}
