/*
 * Response handler that copies the received BeaconType onto the device config builder. The packet
 * and the stored BeaconManager are not read here.
 */
package app.core;

public class ResultDispatcher3
  extends ObservableSource<BeaconType>
{
  public final BeaconManager handler;
  
  public ResultDispatcher3(BeaconManager paramBeaconTypeParser, GattCharacteristicProperty paramUUID)
  {
    super(paramUUID);
    handler = paramBeaconTypeParser;
  }
  
  @Override
  public void handleResponse(OpenEventBuilder packet, DeviceConfigBuilder2 info, BeaconType characteristic)
  {
    info.setBeaconType(characteristic);
  }
}
