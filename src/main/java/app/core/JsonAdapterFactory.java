/*
 * Builds JSON type adapters for types whose raw class carries a JsonAdapter annotation.
 * createAdapter returns null when the annotation is absent. Otherwise getTypeAdapter instantiates
 * the annotation's class through the ConstructorConstructor and uses it either as the adapter
 * itself or as a factory that is asked for one.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.JsonAdapter;

public final class JsonAdapterFactory implements TypeFactory {
    public final ConstructorConstructor gson;

    public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.gson = constructorConstructor;
    }

    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec jsonCodec, TypeToken<T> typeToken) {
        JsonAdapter jsonAdapter = (JsonAdapter) typeToken.getRawType().getAnnotation(JsonAdapter.class);
        if (jsonAdapter == null) {
            return null;
        }
        return (JsonTypeAdapter<T>) getTypeAdapter(this.gson, jsonCodec, typeToken, jsonAdapter);
    }

    public static JsonTypeAdapter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, JsonCodec jsonCodec, TypeToken<?> typeToken, JsonAdapter jsonAdapter) {
        Class<?> value = jsonAdapter.value();
        // The adapter check runs first, so a class that is both an adapter and a factory is used
        // directly as the adapter.
        if (JsonTypeAdapter.class.isAssignableFrom(value)) {
            return (JsonTypeAdapter) constructorConstructor.getConstructor(TypeToken.of(value)).construct();
        }
        if (TypeFactory.class.isAssignableFrom(value)) {
            return ((TypeFactory) constructorConstructor.getConstructor(TypeToken.of(value)).construct()).createAdapter(jsonCodec, typeToken);
        }
        // Any other annotation class is rejected with an IllegalArgumentException whose text is
        // computed here from two keys.
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x286b);
        short fallbackInt2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x9c6);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int next = iterator.next();
            CharCodec of = CharCodec.of(next);
            iArr[i] = of.toChar(of.fromChar(next) - (i * fallbackInt2 ^ fallbackInt));
            i++;
        }
        String message = new String(iArr, 0, i);
        throw new IllegalArgumentException(message);
    }
}
