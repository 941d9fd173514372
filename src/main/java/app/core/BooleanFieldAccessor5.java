/*
 * Reads and writes the enabled flag inside a config bundle's general settings.
 */
package app.core;

public final class BooleanFieldAccessor5 implements FieldAccessor3 {
    @Override
    public Object getValue(ConfigBundle configBundle) {
        // Returns null when no general settings exist, without creating them.
        return configBundle.general == null ? null : configBundle.general.enabled;
    }

    @Override
    public void setValue(ConfigBundle configBundle, Object obj) {
        // Writing creates the general settings on demand, so a set on an empty bundle succeeds.
        // The value is cast to Boolean.
        if (configBundle.general == null) {
            configBundle.general = new GeneralSettings();
        }
        configBundle.general.enabled = (Boolean) obj;
    }
}
