/*
 * Supplies one fixed JsonTypeAdapter for exactly two raw classes and nothing else. createAdapter
 * compares the requested TypeToken's raw type by identity against both classes. It returns the
 * adapter on a match and null otherwise. toString describes the two classes and the adapter.
 */
package app.core;

public final class SingleTypeAdapterFactory implements TypeFactory {

    public final Class firstType;
    public final Class secondType;
    public final JsonTypeAdapter adapter;

    public SingleTypeAdapterFactory(final Class firstType, final Class secondType, final JsonTypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> createAdapter(final JsonCodec jsonCodec, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // Identity comparison means subclasses do not match: with firstType set to Number.class, a
        // request for Integer gets null.
        final boolean matches = rawType == firstType || rawType == secondType;
        // The same adapter instance serves both classes. Its generic type is not checked, which is
        // why the unchecked warning is suppressed.
        return matches ? adapter : null;
    }

    /**
     * Writes secondType's name, then firstType's name, then the adapter, each after a label from a
     * decoding loop or helper. Both classes must be non-null here, or getName throws.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        final short typeKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3fa9);
        final short typeStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x153f);
        final int[] typeCodes = new int["".length()];
        final CodePointIterator typeIterator = new CodePointIterator("");
        int typeCount = 0;
        while (typeIterator.hasNext()) {
            final int codePoint = typeIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            final int offset = codec.offsetOf(codePoint);
            final short[] keys = KeyTable.keys;
            typeCodes[typeCount] = codec.valueAt(offset - (keys[typeCount % keys.length] ^ typeCount * typeStep + typeKey));
            typeCount++;
        }
        builder.append(new String(typeCodes, 0, typeCount)).append(secondType.getName());
        final short separatorKey = (short) (SecureRandomSource.getSeedInt() ^ 0x89f);
        final int[] separatorCodes = new int["".length()];
        final CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorCount = 0;
        while (separatorIterator.hasNext()) {
            final int codePoint = separatorIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorCount] = codec.valueAt(codec.offsetOf(codePoint) - (separatorKey + separatorCount));
            separatorCount++;
        }
        return builder.append(new String(separatorCodes, 0, separatorCount))
                .append(firstType.getName())
                .append(ShortKeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffffad33)))
                .append(adapter)
                .append(KeyedDecoder.decode(" ", (short) (RandomSource.nextInt2() ^ 0x2d7d), (short) (RandomSource.nextInt2() ^ 0x5481)))
                .toString();
    }

}
