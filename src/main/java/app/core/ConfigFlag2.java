package app.core;

/**
 * A named configuration value with a default; subclasses read their typed value.
 */
public abstract class ConfigFlag2 {
    /** The name of the flag. */
    public final String flagName;
    /** The name of the flag, as the string entries call it. */
    public final String key;
    /** The value used when none is set. */
    public final Object defaultValue;

    public ConfigFlag2(String flagName, Object defaultValue) {
        this.flagName = flagName;
        this.key = flagName;
        this.defaultValue = defaultValue;
    }

    /** Reads the value of this flag from its serialized form. */
    public abstract Object readValue(String serializedValue);
}
