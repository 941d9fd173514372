/*
 * Holds a beacon manager and a GATT characteristic property, and writes a Boolean by passing it to
 * the config builder's setEnabled.
 */
package app.core;

public class BooleanWriter extends ObservableSource<Boolean> {

   public final BeaconManager manager;

   public BooleanWriter(BeaconManager manager, GattCharacteristicProperty prop) {
      super(prop);
      this.manager = manager;
   }

   public void writeValue(OpenEventBuilder output, DeviceConfigBuilder2 prov, Boolean value) {
      prov.setEnabled(value);
   }
}
