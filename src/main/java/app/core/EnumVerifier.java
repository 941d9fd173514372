/*
 * Support check that accepts a number only when IconRegistry.forNumber maps it to a non-null
 * value. INSTANCE is the shared instance.
 */
package app.core;

public final class EnumVerifier implements Support {
    public static final Support INSTANCE = new EnumVerifier();

    @Override
    public final boolean isSupported(int i) {
        return IconRegistry.forNumber(i) != null;
    }
}
