/*
 * Accepts a number only when ProtoSchema.forNumber maps it to a non-null value; INSTANCE is the
 * one shared checker.
 */
package app.core;

public final class ValidNumberChecker implements Support {
    public static final Support INSTANCE = new ValidNumberChecker();

    @Override // app.core.Support
    public final boolean isSupported(int number) {
        return ProtoSchema.forNumber(number) != null;
    }
}
