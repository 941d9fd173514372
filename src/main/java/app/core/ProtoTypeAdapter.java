/*
 * A JSON adapter for type T. It goes through a JsonElement tree using the given serializer or
 * deserializer when one is present. If either is missing, that direction falls back to an adapter
 * fetched from JsonCodec.getNextAdapter on first use. A JSON null reads as null, and a null value
 * writes as JSON null. The static of* helpers build SingleTypeAdapterFactory2 instances, each
 * matching by token or by class.
 */
package app.core;

import java.io.IOException;

public final class ProtoTypeAdapter<T>
extends JsonTypeAdapter<T> {
    public final TypeSerializer<T> writer;
    public final Serializer3<T> reader;
    public final JsonCodec factory;
    public final TypeToken<T> type;
    public final TypeFactory typeFactory;
    public JsonTypeAdapter<T> delegate;

    public ProtoTypeAdapter(TypeSerializer<T> typeSerializer, Serializer3<T> serializer3, JsonCodec jsonCodec, TypeToken<T> typeToken, TypeFactory typeFactory) {
        this.writer = typeSerializer;
        this.reader = serializer3;
        this.factory = jsonCodec;
        this.type = typeToken;
        this.typeFactory = typeFactory;
    }

    @Override
    public T readValue(JsonReader3 jsonReader2) throws IOException {
        if (this.reader == null) {
            // With no deserializer, reading goes to the delegate, which also handles JSON null
            // itself.
            return this.cachedDelegate().readValue(jsonReader2);
        }
        // The whole value is parsed into a tree first, because the deserializer works on a
        // JsonElement rather than on the stream.
        JsonElement jsonElement = JsonStreams.parse(jsonReader2);
        if (jsonElement.isJsonNull()) {
            return null;
        }
        return this.reader.deserialize(jsonElement, this.type.getType(), this.factory.objectFactory);
    }

    @Override
    public void writeValue(JsonWriter jsonWriter, T t) throws IOException {
        if (this.writer == null) {
            this.cachedDelegate().writeValue(jsonWriter, t);
            return;
        }
        // The null check comes after the delegate branch, so a delegate also receives null values.
        if (t == null) {
            jsonWriter.nullValue();
            return;
        }
        JsonElement jsonElement = this.writer.serialize(t, this.type.getType(), this.factory.collectionFactory);
        JsonStreams.write(jsonElement, jsonWriter);
    }

    private JsonTypeAdapter<T> cachedDelegate() {
        // The delegate is looked up once and then reused by both reading and writing.
        JsonTypeAdapter<T> jsonTypeAdapter = this.delegate;
        if (jsonTypeAdapter != null) {
            return jsonTypeAdapter;
        }
        this.delegate = this.factory.getNextAdapter(this.typeFactory, this.type);
        return this.delegate;
    }

    public static TypeFactory ofInstance(TypeToken<?> typeToken, Object object) {
        return new SingleTypeAdapterFactory2(object, typeToken, false, null, null);
    }

    public static TypeFactory ofInstanceExact(TypeToken<?> typeToken, Object object) {
        // The flag is true only when the token has no type arguments; for example, String matches,
        // but List<String> does not because its type differs from its raw type.
        boolean bl = typeToken.getType() == typeToken.getRawType();
        return new SingleTypeAdapterFactory2(object, typeToken, bl, null, null);
    }

    public static TypeFactory ofClass(Class<?> clazz, Object object) {
        return new SingleTypeAdapterFactory2(object, null, false, clazz, null);
    }

    public ProtoTypeAdapter(TypeSerializer typeSerializer, Serializer3 serializer3, JsonCodec jsonCodec, TypeToken typeToken, TypeFactory typeFactory, AdapterAccessMarker marker) {
        // The marker is not kept; this constructor just forwards the other arguments.
        this(typeSerializer, serializer3, jsonCodec, typeToken, typeFactory);
    }
}
