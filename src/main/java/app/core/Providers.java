/*
 * Holds two Transformer instances created when the class loads. PRIMARY comes from loadProvider
 * and is null if loading fails. FALLBACK is always a new FallbackTransformer.
 */
package app.core;

public final class Providers {
    public static final Transformer PRIMARY = loadProvider();
    public static final Transformer FALLBACK = new FallbackTransformer();

    public static Transformer getPrimary() {
        return PRIMARY;
    }

    public static Transformer getFallback() {
        return FALLBACK;
    }

    // Decodes the provider class name and instantiates it reflectively; null if that fails.
    public static Transformer loadProvider() {
        // The class name is built from code points through CharCodec, keyed by a value derived
        // from SecureRandomSource2.getFallbackInt().
        short n = (short)(SecureRandomSource2.getFallbackInt() ^ 0xDC7);
        CodePointIterator codePointIterator = new CodePointIterator("");
        int[] codePoints = new int[""
        .length()];
        int i = 0;
        while (codePointIterator.hasNext()) {
            int n2 = codePointIterator.next();
            CharCodec charCodec = CharCodec.of(n2);
            codePoints[i] = charCodec.encodeChar(n + n + i + charCodec.keyFor(n2));
            i++;
        }
        String string = new String(codePoints, 0, i);
        try {
            // Requires a no-argument constructor. Any exception, including a ClassCastException
            // when the class is not a Transformer, yields null.
            Transformer transformer = (Transformer)Class.forName(string).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            return transformer;
        }
        catch (Exception exception) {
            return null;
        }
    }
}
