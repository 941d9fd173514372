/*
 * Returns a fixed label, decoding its text on every call from two seed-derived keys.
 */
package app.core;

public final class LabelProvider2 {
    public static String getLabel() {
        return ReflectionUtil.decryptString("", (short)(SecureRandomSource.getSeedInt() ^ 0x4321), (short)(SecureRandomSource.getSeedInt() ^ 0x1BC8));
    }
}
