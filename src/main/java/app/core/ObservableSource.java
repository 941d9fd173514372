package app.core;

/**
 * A beacon setting that is also kept in the cloud: reads and notifications go to the beacon's characteristic
 * ({@link GattCharacteristicProperty}); a subclass puts the value into the cloud's record of the beacon
 * (one of the writeTo forms below: subclasses override the one that they name).
 */
public abstract class ObservableSource<T> implements ValueHolder4<T> {
    public final GattCharacteristicProperty<T> property;

    public ObservableSource(GattCharacteristicProperty<T> property) {
        this.property = property;
    }

    @Override
    public T get() {
        return property.get();
    }

    @Override
    public String getKey() {
        return property.getKey();
    }

    @Override
    public boolean isLoaded() {
        return property.isLoaded();
    }

    @Override
    public void setCallback(ResultCallback2<T> callback) {
        property.setCallback(callback);
    }

    /** Whether the beacon takes {@code value} for this setting. */
    public boolean accepts(T value) {
        return property.isValid(value);
    }

    /** Why a refused value was refused. */
    public String getErrorCode() {
        return property.getErrorMessage();
    }

    /** Writes {@code value} to the beacon. */
    public void subscribe(T value, SliderListener listener) {
        property.write(value, listener);
    }

    // Puts the value into the cloud record of the beacon (its identity, and its settings).

    public void writeTo(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        bindValue(beacon, settings, value);
    }

    public void bindValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        onValue(beacon, settings, value);
    }

    public void onValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        write(beacon, settings, value);
    }

    public void write(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        handleResponse(beacon, settings, value);
    }

    public void handleResponse(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        writeValue(beacon, settings, value);
    }

    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, T value) {
        writeTo(beacon, settings, value);
    }
}
