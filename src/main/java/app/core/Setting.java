/*
 * Immutable record of a label, a value, two flags and a count.
 */
package app.core;

public final class Setting {

    public final String label;

    public final String value;

    /**
     * Unlike the other fields, active has no getter, so callers read the public field directly.
     */
    public final boolean active;

    public final int count;

    public final boolean enabled;

    public Setting(String label, String value, boolean active, int count, boolean enabled) {

        this.label = label;
        this.value = value;
        this.active = active;
        this.count = count;
        this.enabled = enabled;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
