/*
 * Writes Float values with writeFloat and reads them back with readFloat; the constructor marks
 * the adapter no-copy.
 */
package app.core;

public class FloatAdapter extends BaseTypeAdapter<Float> {

    public FloatAdapter() {
        this.setNoCopy(true);
    }

    @Override
    public void write(AdapterContext adapterContext, JsonWriter2 jsonWriter, Float f) {
        jsonWriter.writeFloat(f);
    }

    @Override
    public Float read(AdapterContext adapterContext, JsonReader2 jsonReader, Class<Float> cls) {
        return jsonReader.readFloat();
    }
}
