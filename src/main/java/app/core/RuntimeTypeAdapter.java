package app.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a field's value with the adapter of the value's runtime class when that class is more specific than the
 * declared type, unless the declared type's adapter was chosen on purpose (not the reflective one); reads with the
 * declared adapter.
 */
public final class RuntimeTypeAdapter<T> extends JsonTypeAdapter<T> {
    public final JsonCodec context;
    public final JsonTypeAdapter<T> delegate;
    public final Type type;

    @SuppressWarnings("unchecked")
    public RuntimeTypeAdapter(JsonCodec context, JsonTypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T readValue(JsonReader3 in) throws IOException {
        return delegate.readValue(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeValue(JsonWriter out, T value) throws IOException {
        JsonTypeAdapter chosen = delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(type, value);
        if (runtimeType != type) {
            JsonTypeAdapter runtimeTypeAdapter = context.getAdapter(TypeToken.of(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveObjectAdapter)) {
                // the runtime type has its own adapter
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveObjectAdapter)) {
                // the declared type's adapter was registered: keep it
                chosen = delegate;
            } else {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.writeValue(out, value);
    }

    private static Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
            return value.getClass();
        }
        return type;
    }
}
