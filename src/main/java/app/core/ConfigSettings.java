/*
 * Holds mutable feature flags and a NameFormatter mode, and can be copied with clone. When
 * Logger5.errorEnabled is set, most setters store the value and then log a transformed label plus
 * the new value under a decoded tag; setVerbose and setDebug only store. setStrictMode alone can
 * refuse a change: turning strict mode off is overridden back to on unless
 * VersionedBase.strictModeOptional is set, and the constructor applies the same rule to the
 * default.
 */
package app.core;

public class ConfigSettings implements Cloneable {
    /**
     * Defaults: caching and fallback start true, debug and logging start false, and portrait
     * starts false as a Java field default.
     */
    public boolean caching = true;
    public boolean debug = false;
    public boolean fallback = true;
    public boolean logging = false;
    /**
     * Starts as NameFormatter.DEFAULT in the constructor; setMode accepts any value, including
     * null.
     */
    public NameFormatter mode;
    public boolean portrait;
    public boolean strictMode;
    /**
     * tracking and verbose are set true by the constructor rather than by field initializers.
     */
    public boolean tracking;
    public boolean verbose;

    public ConfigSettings() {
        this.tracking = true;
        this.verbose = true;
        this.mode = NameFormatter.DEFAULT;
        // Strict mode starts on and starts off only when the build flag strictModeOptional is
        // true.
        this.strictMode = !VersionedBase.strictModeOptional;
        // The starting value is logged only when error logging is on: each code point of the label
        // is shifted by the key XORed with its position, and then the strictMode value is
        // appended.
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (RandomState.getSeed() ^ 0x1d15);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                iArr[i] = charCodec.encode((s ^ i) + charCodec.decode(c));
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(this.strictMode).toString();
            Logger5.errorWithTag(TextUtils2.decode("", (short) (SeedState.getSeed() ^ 0xffffd0e1), (short) (SeedState.getSeed() ^ 0xffff9046)), message);
        }
    }

    @Override
    public ConfigSettings clone() {
        try {
            // Shallow copy: the boolean flags are duplicated, but mode refers to the same
            // NameFormatter object.
            return (ConfigSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable; it is rethrown unchecked so
            // callers need no try block.
            throw new RuntimeException(e);
        }
    }

    public void setTracking(boolean z) {
        this.tracking = z;
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (RandomState.getSeed() ^ 0xa0f);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                // Each setter uses its own key and transform; here a table entry XORed with key
                // plus position is subtracted, so changing the key or the table changes the label.
                iArr[i] = charCodec.encode(charCodec.decode(c) - ((s + i) ^ DecodeTable.table[i % DecodeTable.table.length]));
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(z).toString();
            Logger5.errorWithTag(TextUtils2.unshift("", (short) (RandomState.getSeed() ^ 0x6b5c), (short) (RandomState.getSeed() ^ 0x6fcd)), message);
        }
    }

    public void setFallback(boolean z) {
        this.fallback = z;
        if (Logger5.errorEnabled) {
            // setFallback and setLogging build their label with a single decode call instead of an
            // inline loop, then append the value.
            String str = UeLibraryUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xd04), (short) (SecureRandomSource2.getFallbackInt() ^ 0x35ad)) + z;
            Logger5.errorWithTag(TextDecoder.decode("", (short) (KeySource.key() ^ 0xffff980d)), str);
        }
    }

    /**
     * setCaching and setPortrait shift each code point upward by key plus position (plus a second
     * key for portrait) before appending the value.
     */
    public void setCaching(boolean z) {
        this.caching = z;
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (KeyProviderI.key() ^ 0xffffbab0);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                iArr[i] = charCodec.encode(s + i + charCodec.decode(c));
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(z).toString();
            Logger5.errorWithTag(JsonUtil.decode("", (short) (KeyProviderI.key() ^ 0xffffd8b6)), message);
        }
    }

    public void setPortrait(boolean z) {
        this.portrait = z;
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (KeyProviderB.key() ^ 0xffffb270);
            short s2 = (short) (KeyProviderB.key() ^ 0xffffc16e);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                iArr[i] = charCodec.encode(s + i + charCodec.decode(c) + s2);
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(z).toString();
            Logger5.errorWithTag(TextDecoder.unmask("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4f40)), message);
        }
    }

    public void setStrictMode(boolean z) {
        this.strictMode = z;
        // The tag is computed before the check so that the override notice and the final message
        // share it.
        String tag = DateSource2.decode("", (short) (KeyProviderB.key() ^ 0xfffff104), (short) (KeyProviderB.key() ^ 0xffffbe46));
        // strict mode stays on unless the build allows turning it off
        if (!z && !VersionedBase.strictModeOptional) {
            // Example: with strictModeOptional false, setStrictMode(false) leaves strictMode true
            // and logs a separate notice first.
            this.strictMode = true;
            if (Logger5.errorEnabled) {
                Logger5.errorWithTag(tag, TextUtils2.unmask("", (short) (RandomSource.nextInt2() ^ 0x43c4)));
            }
        }
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (KeyProviderI.key() ^ 0xffffbc03);
            short s2 = (short) (KeyProviderI.key() ^ 0xffff8473);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                iArr[i] = charCodec.encode(charCodec.decode(c) - (DecodeTable.table[i % DecodeTable.table.length] ^ (i * s2 + s)));
                i++;
            }
            // This message appends the requested z, not the stored field, so a refused false is
            // still logged as false.
            Logger5.errorWithTag(tag, sb.append(new String(iArr, 0, i)).append(z).toString());
        }
    }

    public void setLogging(boolean z) {
        this.logging = z;
        if (Logger5.errorEnabled) {
            String str = CigarHelper2.decode("", (short) (KeyProviderI.key() ^ 0xffffd040), (short) (KeyProviderI.key() ^ 0xffffd0e5)) + z;
            Logger5.errorWithTag(UeLibraryUtil.unmask("", (short) (KeyProviderB.key() ^ 0xffffa467)), str);
        }
    }

    /**
     * Changes to verbose and debug are stored without any logging.
     */
    public void setVerbose(boolean z) {
        this.verbose = z;
    }

    public void setDebug(boolean z) {
        this.debug = z;
    }

    /**
     * Getters return the stored fields directly; isStrictMode reflects any override made by
     * setStrictMode.
     */
    public boolean isTracking() {
        return this.tracking;
    }

    public boolean isFallback() {
        return this.fallback;
    }

    public boolean isCaching() {
        return this.caching;
    }

    public boolean isPortrait() {
        return this.portrait;
    }

    public boolean isStrictMode() {
        return this.strictMode;
    }

    public boolean isLogging() {
        return this.logging;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public NameFormatter getMode() {
        return this.mode;
    }

    /**
     * The formatter is appended through String.valueOf, so a null mode is logged as the word null.
     */
    public void setMode(NameFormatter nameFormatter) {
        this.mode = nameFormatter;
        if (Logger5.errorEnabled) {
            StringBuilder sb = new StringBuilder();
            short s = (short) (SecureRandomSource2.getFallbackInt() ^ 0xcfc);
            short s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6dcd);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasMore()) {
                int c = codePointIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(c);
                iArr[i] = charCodec.encode(((i * s2) ^ s) + charCodec.decode(c));
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(nameFormatter).toString();
            Logger5.errorWithTag(StringDecoder.decode("", (short) (KeySource.key() ^ 0xffffc529)), message);
        }
    }
}
