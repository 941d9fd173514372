/*
 * Reads and writes the flag in a ConfigBundle's general settings, giving null when those settings
 * are absent and creating them on the first write.
 */
package app.core;

public final class BooleanFieldBinding implements FieldAccessor3 {
    @Override
    public Object getValue(ConfigBundle instance) {
        return instance.general == null ? null : instance.general.flag;
    }

    @Override
    public void setValue(ConfigBundle instance, Object value) {
        if (instance.general == null) {
            instance.general = new GeneralSettings();
        }
        // The cast lets null through but throws ClassCastException for any value that is not a
        // Boolean.
        instance.general.flag = (Boolean) value;
    }
}
