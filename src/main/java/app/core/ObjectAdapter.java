/*
 * Serializer whose values write themselves; on reading, it creates an instance through the
 * context, registers it with the context, and only then lets the instance read its own content.
 */
package app.core;

public class ObjectAdapter extends AbstractValueSerializer<Codec4> {
    @Override
    public void write(AdapterContext context, JsonWriter2 out, Codec4 value) {
        value.write(context, out);
    }

    @Override
    public Codec4 read(AdapterContext context, JsonReader2 in, Class<Codec4> type) {
        Codec4 instance = context.newInstance(type);
        context.register(instance);
        instance.read(context, in);
        return instance;
    }
}
