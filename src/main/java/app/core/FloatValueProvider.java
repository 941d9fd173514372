/*
 * ConfigFlag2 with a Float default; readValue ignores its key argument and asks a ValueLookup for
 * the value under flagName, passing defaultValue along.
 */
package app.core;

public final class FloatValueProvider extends ConfigFlag2 {
    public FloatValueProvider(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override // app.core.ConfigFlag2
    public final Object readValue(String key) {
        return ((ValueLookup) Preconditions3.checkNotNull(null)).getValue(this.flagName, (Float) this.defaultValue);
    }
}
