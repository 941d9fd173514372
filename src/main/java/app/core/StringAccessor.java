/*
 * Gets and sets the value field of an EddystoneUrl directly, without checks.
 */
package app.core;

public final class StringAccessor implements CodecSlot<String, EddystoneUrl> {

    @Override
    public String getValue(EddystoneUrl object) {
        return object.value;
    }


    @Override
    public void setValue(EddystoneUrl object, String newValue) {
        object.value = newValue;
    }
}
