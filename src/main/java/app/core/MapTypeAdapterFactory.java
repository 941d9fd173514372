package app.core;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Offers {@link JsonCodec} an adapter for each map type: a JSON object whose names are the keys' text, or, with
 * complex map key serialization and keys that are written as arrays or objects, a JSON array of [key, value]
 * arrays. Both forms are read.
 */
public final class MapTypeAdapterFactory implements TypeFactory {
    public final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }
        Class<?> rawTypeOfSrc = GenericTypes.getRawType(type);
        Type[] keyAndValueTypes = getMapKeyAndValueTypes(type, rawTypeOfSrc);
        JsonTypeAdapter<?> keyAdapter = getKeyAdapter(codec, keyAndValueTypes[0]);
        JsonTypeAdapter<?> valueAdapter = codec.getAdapter(TypeToken.of(keyAndValueTypes[1]));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new JsonMapAdapter(codec, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor);
    }

    private JsonTypeAdapter<?> getKeyAdapter(JsonCodec context, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING
                : context.getAdapter(TypeToken.of(keyType));
    }

    /** The key and value types of a map type; Object and Object when it has none. */
    public static Type[] getMapKeyAndValueTypes(Type context, Class<?> contextRawType) {
        if (context == Properties.class) {
            return new Type[] {String.class, String.class};
        }
        Type mapType = GenericTypes.getSupertype(context, contextRawType, Map.class);
        if (mapType instanceof ParameterizedType) {
            return ((ParameterizedType) mapType).getActualTypeArguments();
        }
        return new Type[] {Object.class, Object.class};
    }

    public final class JsonMapAdapter<K, V> extends JsonTypeAdapter<Map<K, V>> {
        public final JsonTypeAdapter<K> keyTypeAdapter;
        public final JsonTypeAdapter<V> valueTypeAdapter;
        public final ObjectConstructor<? extends Map<K, V>> constructor;

        @SuppressWarnings("unchecked")
        public JsonMapAdapter(JsonCodec context, Type keyType, JsonTypeAdapter keyTypeAdapter, Type valueType,
                JsonTypeAdapter valueTypeAdapter, ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyTypeAdapter = new RuntimeTypeAdapter<K>(context, keyTypeAdapter, keyType);
            this.valueTypeAdapter = new RuntimeTypeAdapter<V>(context, valueTypeAdapter, valueType);
            this.constructor = constructor;
        }

        @Override
        public Map<K, V> readValue(JsonReader3 in) throws IOException {
            JsonToken2 peek = in.peek();
            if (peek == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            Map<K, V> map = constructor.construct();
            if (peek == JsonToken2.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray(); // one [key, value] entry
                    K key = keyTypeAdapter.readValue(in);
                    V value = valueTypeAdapter.readValue(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonWrapException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    in.promoteNameToValue();
                    K key = keyTypeAdapter.readValue(in);
                    V value = valueTypeAdapter.readValue(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonWrapException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override
        public void writeValue(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueTypeAdapter.writeValue(out, entry.getValue());
                }
                out.endObject();
                return;
            }
            boolean hasComplexKeys = false;
            List<JsonElement> keys = new ArrayList<JsonElement>(map.size());
            List<V> values = new ArrayList<V>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonElement keyElement = keyTypeAdapter.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }
            if (hasComplexKeys) {
                out.beginArray();
                for (int i = 0; i < keys.size(); i++) {
                    out.beginArray(); // one [key, value] entry
                    JsonStreams.write(keys.get(i), out);
                    valueTypeAdapter.writeValue(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0; i < keys.size(); i++) {
                    out.name(keyToString(keys.get(i)));
                    valueTypeAdapter.writeValue(out, values.get(i));
                }
                out.endObject();
            }
        }

        private String keyToString(JsonElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                PrimitiveValue primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                }
                throw new AssertionError();
            } else if (keyElement.isJsonNull()) {
                return "null";
            }
            throw new AssertionError();
        }
    }
}
