/*
 * Reads and writes the enabled flag of a ConfigBundle's general settings. A read returns null when
 * those settings are absent, and a write creates them first.
 */
package app.core;

public final class BooleanFieldAccessor3 implements FieldAccessor3 {
    @Override
    public Object read(ConfigBundle profile) {
        return profile.general == null ? null : profile.general.enabled;
    }

    @Override
    public void write(ConfigBundle profile, Object value) {
        if (profile.general == null) {
            profile.general = new GeneralSettings();
        }
        profile.general.enabled = (Boolean) value;
    }
}
