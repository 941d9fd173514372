/*
 * Holds two FieldSchema providers. A LiteProvider is created directly, and a full provider is
 * created once, during class initialisation, by reflection. getLite() returns the former.
 * getFull() returns the latter, or throws IllegalStateException when loading failed.
 */
package app.core;

public final class ProviderLookup {
    public static final FieldSchema<?> LITE_PROVIDER = new LiteProvider();
    /**
     * Declared after LITE_PROVIDER, so static initialisation builds the lite provider first.
     */
    public static final FieldSchema<?> FULL_PROVIDER = loadFullProvider();

    // Instantiates the full schema by class name; null when it is not available.
    public static FieldSchema<?> loadFullProvider() {
        short key = (short) (KeyProviderB.getKey() ^ -16852);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Builds the class name one code point at a time from the embedded text.
            iArr[i] = codec.encode(codec.decode(codePoint) + (key ^ i));
            i++;
        }
        String className = new String(iArr, 0, i);
        try {
            return (FieldSchema) Class.forName(className).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }

    public static FieldSchema<?> getLite() {
        return LITE_PROVIDER;
    }

    public static FieldSchema<?> getFull() {
        FieldSchema<?> fieldSchema = FULL_PROVIDER;
        // A null here means the reflective load failed, so this getter never returns null.
        if (fieldSchema != null) {
            return fieldSchema;
        }
        throw new IllegalStateException(Utils2.decodeShifted("", (short) (KeyProviderB2.getKey() ^ 23974)));
    }
}
