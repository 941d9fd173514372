package app.core;

/**
 * The beacon's security as a cloud-kept setting. Turning it on or off goes through the cloud first: the cloud
 * gives the beacon's id, which is written to the beacon before its security flag ({@link ResultCallback5}).
 */
public class BooleanFieldCodec extends ObservableSource<Boolean> {
    public final BeaconManager owner;
    public final BeaconManager context;

    public BooleanFieldCodec(BeaconManager owner, GattCharacteristicProperty<Boolean> property) {
        super(property);
        this.owner = owner;
        this.context = owner;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, Boolean value) {
        settings.setSecurity(value);
    }

    @Override
    public void subscribe(Boolean value, SliderListener listener) {
        this.owner.getBus().setBeaconSecurity(BeaconManager.readConfig(this.owner), value, new ResultCallback5(this, value, listener));
    }
}
