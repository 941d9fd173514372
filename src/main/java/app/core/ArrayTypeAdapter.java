package app.core;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** Arrays as JSON arrays, each element with the adapter of the component type (or of its runtime class). */
public final class ArrayTypeAdapter<E> extends JsonTypeAdapter<Object> {
    public final Class<E> componentType;
    public final JsonTypeAdapter<E> componentTypeAdapter;

    @SuppressWarnings("unchecked")
    public ArrayTypeAdapter(JsonCodec context, JsonTypeAdapter componentTypeAdapter, Class componentType) {
        this.componentTypeAdapter = new RuntimeTypeAdapter<E>(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public Object readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        List<E> list = new ArrayList<E>();
        in.beginArray();
        while (in.hasNext()) {
            list.add(componentTypeAdapter.readValue(in));
        }
        in.endArray();
        Object array = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeValue(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (int i = 0, length = Array.getLength(array); i < length; i++) {
            componentTypeAdapter.writeValue(out, (E) Array.get(array, i));
        }
        out.endArray();
    }
}
