package app.core;

public final class StringAccessor implements CodecSlot<String, DeviceMode> {

    @Override
    public String getValue(DeviceMode object) {
        return object.value;
    }


    @Override
    public void setValue(DeviceMode object, String newValue) {
        object.value = newValue;
    }
}
