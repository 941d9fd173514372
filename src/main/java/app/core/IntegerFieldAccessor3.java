/*
 * Reads slot 2 of a ConfigBundle through FieldRegistry.lookupField and writes it through
 * getOrCreateField, returning the stored value uncast.
 */
package app.core;

public final class IntegerFieldAccessor3 implements FieldAccessor3 {
    public IntegerFieldAccessor3() {
    }

    @Override
    public Object get(ConfigBundle viewState) {
        return FieldRegistry.lookupField(viewState, 2).value;
    }

    @Override
    public void set(ConfigBundle viewState, Object value) {
        // A value that is not an Integer fails here with ClassCastException.
        FieldRegistry.getOrCreateField(viewState, 2).value = (Integer) value;
    }
}
