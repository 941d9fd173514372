/*
 * Passes the GattCharacteristicProperty to ObservableSource and keeps a BeaconManager. write sets
 * the given String as the value on the DeviceConfigBuilder2.
 */
package app.core;

public class StringWriteAdapter extends ObservableSource<String> {

    public final BeaconManager delegate;

    public StringWriteAdapter(BeaconManager beaconManager, GattCharacteristicProperty property) {
        super(property);
        this.delegate = beaconManager;
    }


    @Override
    public void write(OpenEventBuilder builder, DeviceConfigBuilder2 connectionBuilder, String str) {
        connectionBuilder.setValue(str);
    }
}
