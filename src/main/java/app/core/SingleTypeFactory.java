/*
 * Supplies one fixed JsonTypeAdapter, and only when asked for exactly the TypeToken it was built
 * with. For every other type, createAdapter returns null.
 */
package app.core;

public final class SingleTypeFactory implements TypeFactory {

    public final TypeToken typeToken;
    public final JsonTypeAdapter typeAdapter;

    public SingleTypeFactory(TypeToken typeToken, JsonTypeAdapter typeAdapter) {
        this.typeToken = typeToken;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type) {
        return type.equals(this.typeToken) ? this.typeAdapter : null;
    }
}
