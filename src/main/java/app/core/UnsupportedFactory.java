/*
 * Resolves no class at all: isSupported returns false for every class, and createFor never returns
 * because it always throws IllegalStateException with a decoded message.
 */
package app.core;

public final class UnsupportedFactory implements ClassResolver {
    @Override
    public final boolean isSupported(Class<?> aClass) {
        return false;
    }

    @Override
    public final StatusSource2 createFor(Class<?> aClass) {
        short mask = (short) (RandomState.getSeed() ^ 0x3e5a);
        short step = (short) (RandomState.getSeed() ^ 0x57be);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            // Java binds * before ^, so the shift for position i is (i · step) XOR mask.
            codes[i] = translator.fromIndex(translator.toIndex(codePoint) - (i * step ^ mask));
            i++;
        }
        String message = new String(codes, 0, i);
        throw new IllegalStateException(message);
    }
}
