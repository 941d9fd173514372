/*
 * Combines ClassResolver delegates. A class is supported if any delegate supports it, and
 * createFor hands the class to the first delegate, in array order, that supports it. When none
 * does, including when the array is empty, it throws UnsupportedOperationException. The message is
 * a prefix built from KeyTable and two SeedProvider values, followed by the class name.
 */
package app.core;

public final class CompositeFactory implements ClassResolver {
    /**
     * Public and not final, so the delegate list can be replaced after construction. Each lookup
     * walks the current array.
     */
    public ClassResolver[] delegates;

    public CompositeFactory(ClassResolver... resolvers) {
        this.delegates = resolvers;
    }

    @Override // app.core.ClassResolver
    public final boolean isSupported(Class<?> key) {
        for (ClassResolver resolver : this.delegates) {
            if (resolver.isSupported(key)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.core.ClassResolver
    public final StatusSource2 createFor(Class<?> key) {
        // Order decides the winner: if several delegates support a key, only the earliest one
        // creates it.
        for (ClassResolver resolver : this.delegates) {
            if (resolver.isSupported(key)) {
                return resolver.createFor(key);
            }
        }
        // These two values and KeyTable determine how each code point of the prefix is shifted.
        short s = (short) (SeedProvider.nextSeed() ^ 0xffffdc06);
        short s1 = (short) (SeedProvider.nextSeed() ^ 0xffffe088);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        // Decodes the error message prefix.
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.VALUES;
            iArr[i] = codec.fromValue(value - (table[i % table.length] ^ i * s1 + s));
            i++;
        }
        String prefix = new String(iArr, 0, i);
        String name = String.valueOf(key.getName());
        // An empty class name leaves the prefix on its own.
        String message = name.length() != 0 ? prefix.concat(name) : new String(prefix);
        throw new UnsupportedOperationException(message);
    }
}
