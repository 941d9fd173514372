/*
 * Boolean flag that reads its value by passing its flag name and its Boolean default to
 * ValueLookup.getValue.
 */
package app.core;

public final class BooleanSetting extends ConfigFlag2 {
    public BooleanSetting(String str, Boolean bool) {
        super(str, bool);
    }

    @Override
    public final Object readValue(String str) {
        ValueLookup valueLookup = (ValueLookup) Preconditions3.checkNotNull(null);
        String str2 = this.flagName;
        Boolean bool = (Boolean) this.defaultValue;
        return valueLookup.getValue(str2, bool);
    }
}
