/*
 * JSON type adapter that either skips one direction or hands it to another adapter it looks up
 * when first needed. With skipRead set, reading consumes and discards the next value and returns
 * null. With skipWrite set, writing emits a JSON null. Otherwise the factory is asked for the next
 * adapter for the stored excluder and type token, and the result is cached in delegate.
 */
package app.core;

import java.io.IOException;

/**
 * 惰性类型适配器：延迟加载类型适配器。
 * 在第一次使用时才获取真正的适配器。
 */
public class LazyTypeAdapter<T> extends JsonTypeAdapter<T> {
    public final GsonExcluder typeToken;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final JsonCodec factory;
    public final TypeToken context;
    /**
     * Null until the first read or write that is not skipped.
     */
    public JsonTypeAdapter<T> delegate;

    public LazyTypeAdapter(
            GsonExcluder tt,
            boolean skipDeserialization,
            boolean skipSerialization,
            JsonCodec typeAdapterFactory,
            TypeToken<?> typeToken) {
        this.typeToken = tt;
        this.skipRead = skipDeserialization;
        this.skipWrite = skipSerialization;
        this.factory = typeAdapterFactory;
        this.context = typeToken;
    }

    @Override
    public T readValue(JsonReader3 in) throws IOException {
        if (skipRead) {
            in.skipValue();
            // The value is consumed even though nothing is built, so the reader stays in step with
            // the input.
            return null;
        }
        return getDelegate().readValue(in);
    }

    @Override
    public void writeValue(JsonWriter out, T value) throws IOException {
        if (skipWrite) {
            out.nullValue();
            return;
        }
        getDelegate().writeValue(out, value);
    }

    /**
     * The factory is called only while the cached field is null; later calls reuse the adapter it
     * returned.
     */
    private JsonTypeAdapter<T> getDelegate() {
        JsonTypeAdapter<T> d = delegate;
        if (d == null) {
            d = factory.getNextAdapter(typeToken, context);
            delegate = d;
        }
        return d;
    }
}
