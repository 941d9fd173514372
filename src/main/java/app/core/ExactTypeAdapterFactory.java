/*
 * A JSON type-adapter factory that hands out one fixed adapter for exactly two raw classes and
 * declines every other type.
 */
package app.core;

public final class ExactTypeAdapterFactory implements TypeFactory {
    public final JsonTypeAdapter adapter;
    public final Class otherRawType;
    public final Class rawType;

    public ExactTypeAdapterFactory(Class cls, Class cls2, JsonTypeAdapter jsonTypeAdapter) {
        this.rawType = cls;
        this.otherRawType = cls2;
        this.adapter = jsonTypeAdapter;
    }

    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> typeHandle) {
        Class<? super T> rawType = typeHandle.getRawType();
        // Uses identity comparison of classes, so subclasses or implementations of rawType and
        // otherRawType do not match. For any such type the method returns null, which tells the
        // calling codec that this factory has no adapter for it.
        if (rawType != this.rawType && rawType != this.otherRawType) {
            return null;
        }
        // The same adapter instance is returned for both classes; it must be able to handle either
        // one.
        return this.adapter;
    }

    @Override
    public String toString() {
        // Builds a description from fixed labels, the two class names and the adapter's own
        // toString; the label between the names comes from a code-point loop keyed by two seeds.
        StringBuilder sb = new StringBuilder()
                .append(LabelDecoder.decodeWithTwoKeys("", (short) (KeyProviderB.getKey() ^ 0xffffab9a),
                        (short) (KeyProviderB.getKey() ^ 0xffffba42)))
                .append(this.rawType.getName())
                .append(SymbolDecoder.decode("", (short) (RandomState.getSeed() ^ 0x5802)))
                .append(this.otherRawType.getName());
        short key1 = (short) (SeedSource.getSeed() ^ 0xffffb2ae);
        short key2 = (short) (SeedSource.getSeed() ^ 0xfffffa9d);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.encode(codec.decode(codePoint) - (count * key2 ^ key1));
            count++;
        }
        return sb.append(new String(chars, 0, count)).append(this.adapter)
                .append(StringDecoder.decode("", (short) (RandomState.getSeed() ^ 0x3049)))
                .toString();
    }
}
