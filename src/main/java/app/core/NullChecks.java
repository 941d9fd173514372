package app.core;

/**
 * Returns the element unchanged when it is non-null; otherwise throws a NullPointerException whose
 * message ends with the given index.
 */
public final class NullChecks {
    public static Object requireNonNullIndex(Object element, int index) {
        if (element != null) {
            return element;
        }
        StringBuilder append = new StringBuilder(20).append(CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x2310))).append(index);
        throw new NullPointerException(append.toString());
    }
}
