/*
 * Reads and writes the Float value of a bundle's general settings, returning null when none exist
 * and creating them on the first set.
 */
package app.core;

public final class FloatFieldAccessor implements FieldAccessor3 {
    public FloatFieldAccessor() {}

    @Override
    public Object get(ConfigBundle bundle) {
        return bundle.general == null ? null : bundle.general.value;
    }

    @Override
    public void set(ConfigBundle bundle, Object value) {
        if (bundle.general == null) {
            bundle.general = new GeneralSettings();
        }
        bundle.general.value = (Float) value;
    }
}
