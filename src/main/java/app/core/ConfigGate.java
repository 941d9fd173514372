/*
 * Decides whether a name is allowed. The enabled flag is fixed at construction as the inverse of a
 * Checkable3, and while enabled only names present as keys in the shared string map pass.
 */
package app.core;

public final class ConfigGate {
    public final boolean enabled;

    public ConfigGate(Checkable3 disabler) {
        short key = (short) (RandomSource.nextInt2() ^ 0x641e);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar(key + key + i + codec.keyOf(c));
            i++;
        }
        NullChecker.requireNonNull(disabler, new String(codePoints, 0, i));
        // isChecked() is read once here, so its later results never change this gate.
        this.enabled = !disabler.isChecked();
    }

    public final boolean isAllowed(String name) {
        short key1 = (short) (KeySeed.value() ^ 0xfffffcfd);
        short key2 = (short) (KeySeed.value() ^ 0xffffeb44);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar((codec.keyOf(c) - (key1 + i)) - key2);
            i++;
        }
        // The null check on name runs before the enabled test, so a null name still reaches
        // NullChecker when the gate is disabled and every other name is allowed.
        NullChecker.requireNonNull(name, new String(codePoints, 0, i));
        if (!this.enabled) {
            return true;
        }
        return ((KeyedStore<String, String>) SharedStringMap.SHARED_STRING_MAP.getMap()).containsKey(name);
    }
}
