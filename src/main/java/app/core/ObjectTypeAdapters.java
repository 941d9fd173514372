package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter of {@link JsonCodec} for values declared as {@code Object}: reads any JSON value as lists, maps,
 * strings, doubles, booleans and null; writes a value with the adapter of its runtime class.
 */
public final class ObjectTypeAdapters extends JsonTypeAdapter<Object> {
    public static final TypeFactory FACTORY = new TypeFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type) {
            if (type.getRawType() == Object.class) {
                return (JsonTypeAdapter<T>) new ObjectTypeAdapters(codec);
            }
            return null;
        }
    };

    public final JsonCodec codec;

    public ObjectTypeAdapters(JsonCodec codec) {
        this.codec = codec;
    }

    @Override
    public Object readValue(JsonReader3 in) throws IOException {
        JsonToken2 token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<Object>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(readValue(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), readValue(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                return in.nextDouble();
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeValue(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonTypeAdapter<Object> typeAdapter = (JsonTypeAdapter<Object>) codec.getAdapterFor(value.getClass());
        if (typeAdapter instanceof ObjectTypeAdapters) {
            out.beginObject();
            out.endObject();
            return;
        }
        typeAdapter.writeValue(out, value);
    }
}
