/*
 * Observable Boolean property whose writeValue passes the new value to the builder's setActive.
 * The serializer argument is not used.
 */
package app.core;

public class BooleanFieldAdapter2 extends
    ObservableSource<Boolean> {

  public final BeaconManager converter;

  public BooleanFieldAdapter2(BeaconManager converter,
      GattCharacteristicProperty config) {
    super(config);
    this.converter = converter;
  }

  @Override
  public void writeValue(OpenEventBuilder serializer, DeviceConfigBuilder2 provider,
      Boolean value) {
    provider.setActive(value);
  }
}
