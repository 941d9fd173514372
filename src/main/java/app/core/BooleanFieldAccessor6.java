/*
 * Reads and writes the enabled flag of a bundle's general settings. A read returns null when those
 * settings are absent, and a write creates them first.
 */
package app.core;

public final class BooleanFieldAccessor6 implements FieldAccessor3 {
    @Override
    public Object get(ConfigBundle configBundle) {
        return configBundle.general == null ? null : Boolean.valueOf(configBundle.general.enabled);
    }

    @Override
    public void set(ConfigBundle configBundle, Object obj) {
        if (configBundle.general == null) {
            configBundle.general = new GeneralSettings();
        }
        // obj must be a non-null Boolean. A null or another type throws here, after the general
        // settings may already have been created.
        configBundle.general.enabled = ((Boolean) obj).booleanValue();
    }
}
