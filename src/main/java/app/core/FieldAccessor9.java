/*
 * Reads, writes and copies one field through the indexed accessor inherited from
 * ReflectiveFieldAdapter. All three operations need a fieldIndex other than -1. Without one, each
 * throws a DetailedException whose message is assembled code point by code point through
 * CharCodec, using keys from RandomState, SecureRandomSource2 or KeyProviderI. bindValue reads the
 * field from the first object, passes the value through converter, and stores the result in the
 * same field of the second object. Any failure gets context appended, built from this accessor and
 * the field type's name.
 */
package app.core;

public final class FieldAccessor9 extends ReflectiveFieldAdapter {
    public FieldAccessor9(final FieldInfo3 fieldInfo3) {
        super(fieldInfo3);
    }

    @Override
    public Object getFieldValue(final Object o) throws IllegalArgumentException, IllegalAccessException {
        // -1 marks a field with no resolved accessor index.
        if (this.fieldIndex != -1) {
            return this.accessor.getValue(o, this.fieldIndex);
        }
        final short seed = (short)(RandomState.getSeed() ^ 0x1261);
        final short seed2 = (short)(RandomState.getSeed() ^ 0x62EB);
        final int length = "".length();
        // The array is sized by char count, which bounds the number of code points the iterator
        // can yield.
        final int[] codePoints = new int[length];
        int n = 0;
        final CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is decoded by its own codec, lowered by seed XOR (n * seed2), and
            // encoded again.
            codePoints[n] = codec.encode(codec.decode(codePoint) - (seed ^ n * seed2));
            ++n;
        }
        // n counts the slots actually filled, so only those become the message.
        throw new DetailedException(new String(codePoints, 0, n));
    }

    @Override
    public void setFieldValue(final Object o, final Object o2) throws IllegalArgumentException, IllegalAccessException {
        if (this.fieldIndex != -1) {
            this.accessor.setValue(o, this.fieldIndex, o2);
            return;
        }
        final short fallbackInt = (short)(SecureRandomSource2.getFallbackInt() ^ 0x1CF);
        final int length = "".length();
        final int[] codePoints = new int[length];
        int n = 0;
        final CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift is fallbackInt XOR the position, so it changes with each character.
            codePoints[n] = codec.encode(codec.decode(codePoint) - (fallbackInt ^ n));
            ++n;
        }
        throw new DetailedException(new String(codePoints, 0, n));
    }

    @Override
    public void bindValue(final Object o, final Object o2) {
        final short key = (short)(KeyProviderI.getKey() ^ 0xFFFFEEB0);
        final int length = "".length();
        final int[] codePoints = new int[length];
        int n = 0;
        final CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[n] = codec.encode(key + key + key + n + codec.decode(codePoint));
            ++n;
        }
        // Both context strings are built before the try, so every failure path below can use them.
        final String string = new String(codePoints, 0, n);
        final short key2 = (short)(KeyProviderI.getKey() ^ 0xFFFF926C);
        final short key3 = (short)(KeyProviderI.getKey() ^ 0xFFFF97AF);
        final int length2 = "".length();
        final int[] codePoints2 = new int[length2];
        int n2 = 0;
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        while (codePointIterator2.hasNext()) {
            final int codePoint2 = codePointIterator2.next();
            final CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
            codePoints2[n2] = codec2.encode(key2 + n2 + codec2.decode(codePoint2) - key3);
            ++n2;
        }
        final String string2 = new String(codePoints2, 0, n2);
        try {
            // The converted value of o's field is written into o2's field; o itself is left
            // unchanged.
            if (this.fieldIndex != -1) {
                this.accessor.setValue(o2, this.fieldIndex, this.converter.convert(this.accessor.getValue(o, this.fieldIndex)));
                return;
            }
        }
        catch (DetailedException ex) {
            // A DetailedException keeps its type and gets the accessor and field-type context
            // appended before rethrowing.
            ex.appendDetail(this + string2 + this.fieldType.getName() + string);
            throw ex;
        }
        catch (RuntimeException ex2) {
            // Any other runtime failure is wrapped, so callers only ever see a DetailedException
            // carrying the same context.
            final DetailedException ex3 = new DetailedException(ex2);
            ex3.appendDetail(this + string2 + this.fieldType.getName() + string);
            throw ex3;
        }
        // This is reached only when fieldIndex is -1, because the try returns on the indexed path.
        final DetailedException ex = new DetailedException(TextTools.decode("", (short)(KeyProviderI.getKey() ^ 0xFFFF8EE3)));
        ex.appendDetail(this + string2 + this.fieldType.getName() + string);
        throw ex;
    }
}
