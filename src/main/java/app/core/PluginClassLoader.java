/*
 * Class loader over a dex path that tries its own dex before the parent for most class names. A
 * name starting with either of two decoded prefixes goes straight to the usual parent-first
 * lookup. Any other name is looked up with findClass first and falls back to the parent-first
 * lookup when that throws.
 */
package app.core;

import dalvik.system.PathClassLoader;

public final class PluginClassLoader extends PathClassLoader {
    public PluginClassLoader(String dexPath, ClassLoader parent) {
        super(dexPath, parent);
    }

    // Loads classes from this dex first, except for the two excluded name prefixes.
    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // The first prefix is decoded by TextDecoder with two keys derived from
        // RandomState.getSeed().
        if (!name.startsWith(TextDecoder.decode("", (short) (RandomState.getSeed() ^ 0x7cba), (short) (RandomState.getSeed() ^ 0x81a)))) {
            short key = (short) (SeedState.getSeed() ^ 0xffffa368);
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int i = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The second prefix shifts each code point by twice the SeedState key plus its
                // index.
                codePoints[i] = codec.encode(key + key + i + codec.decode(codePoint));
                i++;
            }
            if (!name.startsWith(new String(codePoints, 0, i))) {
                try {
                    return findClass(name);
                } catch (ClassNotFoundException exception) {
                    // A class missing from this dex is still resolved through standard delegation.
                    return super.loadClass(name, resolve);
                }
            }
        }
        return super.loadClass(name, resolve);
    }
}
