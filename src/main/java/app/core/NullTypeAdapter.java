/*
 * Adapter that reads every value as null and writes nothing; the instance initializer marks each
 * instance as no-copy.
 */
package app.core;

public class NullTypeAdapter extends BaseTypeAdapter {
    {
        this.setNoCopy(true);
    }

    @Override
    public Object read(AdapterContext context, JsonReader2 reader, Class type) {
        return null;
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Object value) {
        // no op
    }

}
