/*
 * Combines three accessors into one: reads and writes go to the first, and writing Boolean true to
 * it also writes false to the second and third.
 */
package app.core;

public final class CompositeStateStore implements FieldAccessor3 {
    public final FieldAccessor3 primary;
    public final FieldAccessor3 secondary;
    public final FieldAccessor3 tertiary;

    public CompositeStateStore(
            FieldAccessor3 primary,
            FieldAccessor3 secondary,
            FieldAccessor3 tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public Object getState(ConfigBundle config) {
        // reads only from primary
        return primary.getState(config);
    }

    @Override
    public void setState(ConfigBundle config, Object state) {
        primary.setState(config, state);
        // if primary is enabled, disable both secondary and tertiary
        if (state != null && (Boolean) state) {
            secondary.setState(config, false);
            tertiary.setState(config, false);
        }
    }
}
