/*
 * Converts Short values to and from JSON through the writer's and reader's short methods, and sets
 * the no-copy flag when constructed.
 */
package app.core;

public class ShortTypeAdapter extends BaseTypeAdapter<Short> {

	public ShortTypeAdapter() {
            setNoCopy(true);
        }

	@Override
	public void write(AdapterContext context, JsonWriter2 jsonWriter, Short aShort) {
        jsonWriter.writeShort(aShort.shortValue());
    }

    @Override
    public Short read(AdapterContext context, JsonReader2 jsonReader, Class<Short> targetType) {
        return jsonReader.readShort();
    }
}
