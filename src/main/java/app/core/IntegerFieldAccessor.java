/*
 * Reads and writes the minor field of an EddystoneConfig as a boxed Integer.
 */
package app.core;

public final class IntegerFieldAccessor implements CodecSlot<Integer, EddystoneConfig> {
    @Override
    public Integer get(EddystoneConfig ref) {
        return ref.minor;
    }

    @Override
    public void set(EddystoneConfig ref, Integer newMinor) {
        ref.minor = newMinor;
    }
}
