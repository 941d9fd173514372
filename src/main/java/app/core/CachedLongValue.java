/*
 * Long-valued ConfigFlag2 whose readValue ignores the flagsJson argument and asks a ValueLookup
 * for the value under flagName with defaultValue.
 */
package app.core;

public final class CachedLongValue extends ConfigFlag2 {
    public CachedLongValue(String flagName, Long defaultValue) {
        super(flagName, defaultValue);
    }

    @Override
    public final Object readValue(String flagsJson) {
        return ((ValueLookup) Preconditions3.checkNotNull(null)).getValue(this.flagName, (Long) this.defaultValue);
    }
}
