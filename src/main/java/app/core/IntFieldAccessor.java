/*
 * Reads and writes field 3 of a ConfigBundle through FieldRegistry. The getter only looks the
 * field up, while the setter creates it if missing and stores the value cast to Integer.
 */
package app.core;

public final class IntFieldAccessor implements FieldAccessor3 {

    @Override
    public Object getIntField(ConfigBundle config) {
        return FieldRegistry.lookupField(config, 3).value;
    }

    @Override
    public void setIntField(ConfigBundle config, Object value) {
        FieldRegistry.getOrCreateField(config, 3).value = (Integer)value;
    }
}
