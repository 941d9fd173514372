/*
 * Configuration toggle with an enabled flag that logs each change when error logging is on. The
 * legacy accessors are fixed: the getter returns false and the setter does nothing.
 */
package app.core;

public class ToggleState
extends ConfigSettings {
    public boolean enabled = false;

    public void setEnabled(boolean bl) {
        // The value is stored before logging, so it changes whether or not logging is enabled.
        this.enabled = bl;
        if (Logger5.errorEnabled) {
            // The message is decoded text with the new value appended. The tag is built from code
            // points through CharCodec, keyed by KeySource.key().
            String string = CryptoUtil2.decodeOffsetString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x693B), (short)(SecureRandomSource2.getFallbackInt() ^ 0x4410)) + bl;
            short key = (short)(KeySource.key() ^ 0xFFFFFA44);
            CodePointIterator codePointIterator = new CodePointIterator("");
            int[] codePoints = new int[""
            .length()];
            int i = 0;
            while (codePointIterator.hasNext()) {
                int n = codePointIterator.next();
                CharCodec charCodec = CharCodec.of(n);
                codePoints[i] = charCodec.encodeChar(charCodec.keyFor(n) - (key + key + i));
                i++;
            }
            Logger5.errorWithTag(new String(codePoints, 0, i), string);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Deprecated
    public boolean isLegacyEnabled() {
        return false;
    }

    @Override
    public ToggleState clone() {
        // Relies on ConfigSettings.clone for the copy and casts the result back to ToggleState.
        return (ToggleState)super.clone();
    }

    @Deprecated
    public void setLegacyEnabled(boolean bl) {
    }
}
