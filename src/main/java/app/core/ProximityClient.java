/*
 * Client for a remote device API. getInstance creates one shared instance from the application
 * context. The constructor builds DeviceApi with a JSON converter, a preference binding and a
 * computed base URL. Each fetch method turns its identifier into a string key and passes the
 * callback through BeaconClient.wrapCallback to the matching service call.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProximityClient {

  /**
   * Shared instance, set on the first getInstance call.
   */
  public static ProximityClient instance;

  public final DeviceApi service;

  public static ProximityClient getInstance() {
    Context context = AppState.getAppContext();
    short seed = (short) (KeyProviderI.getKeyValue() ^ 0xFFFFC28E);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[length] = codec.toChar(codec.toValue(codePoint) - (seed ^ length));
      length++;
    }
    // Checks that the application context is not null before any instance is created, using the
    // computed text as the message.
    Checks.checkNotNull(context, new String(codePoints, 0, length));
    if (instance == null) {
      synchronized (ProximityClient.class) {
        // The instance always uses AppState's application context, never one passed by a caller.
        instance = new ProximityClient(AppState.getAppContext());
      }
    }
    return instance;
  }

  public ProximityClient(Context context) {
    JsonCodec gson = BeaconClient.createGson();
    // The token read from preferences and the preferences themselves go into PreferenceBinding,
    // which is set as the converter.
    String preferenceName = CloudPreferences.readToken(context);
    SharedPreferences preferences = CloudPreferences.getPreferences(context);
    this.service = new RequestBuilder().setDispatcher(
        new TextBodyConverter(gson))
        .setConverter(new PreferenceBinding(this, preferenceName, preferences))
        .setUrlString(CryptoUtil.decode("",
            (short) (KeyProviderI.getKeyValue() ^ 0xFFFFBEAE),
            (short) (KeyProviderI.getKeyValue() ^ 0xFFFFE141)))
        .build().create(DeviceApi.class);
  }

  public void fetchBeaconDetails(AddressNormalizer uid, ResultCallback9<OpenEvent> callback) {
    service.beaconDetails(uid.toIdString(), BeaconClient.wrapCallback(callback));
  }

  public void fetchBeaconDetailsById(BinaryId beaconId, ResultCallback9<OpenEvent> callback) {
    service.beaconDetails(beaconId.toHexString(), BeaconClient.wrapCallback(callback));
  }

  public void fetchBeaconDetailsByUuid(UUID uuid, int major, int minor,
      ResultCallback9<OpenEvent> callback) {
    // The key is the upper-cased UUID, major and minor joined by colons. For example, major 1 and
    // minor 2 give "<UUID>:1:2". The 30 is only a starting capacity.
    String uuidString = (new StringBuilder(30))
        .append(uuid.toString().toUpperCase())
        .append(':')
        .append(major)
        .append(':')
        .append(minor)
        .toString();
    service.beaconDetails(uuidString, BeaconClient.wrapCallback(callback));
  }

  /** The same as {@link #fetchBeaconDetailsByUuid}. */
  public void open(UUID uuid, int major, int minor, ResultCallback9<OpenEvent> callback) {
    fetchBeaconDetailsByUuid(uuid, major, minor, callback);
  }

  public void fetchNearableDetails(String nearableId, ResultCallback9<BeaconDevice> callback) {
    service.nearableDetails(nearableId, BeaconClient.wrapCallback(callback));
  }

  public void fetchDeviceDetails(BinaryId deviceId, ResultCallback9<DiscoveryResult> callback) {
    service.deviceDetails(deviceId.toHexString(), BeaconClient.wrapCallback(callback));
  }

  public void updateDeviceSettings(BinaryId deviceId, ConfigBundle settings,
      ResultCallback9<DiscoveryResult> callback) {
    JsonCodec gson = BeaconClient.createGson();
    List<DiscoveryResult> deviceSettings = new ArrayList<DiscoveryResult>();
    // The settings travel in a one-entry list whose DiscoveryResult carries the device id. That
    // list is converted to a JSON tree for the request.
    DiscoveryResult device = new DiscoveryResult();
    device.identifier = deviceId;
    device.settings = settings;
    deviceSettings.add(device);

    service.updateDeviceSettings(deviceId.toHexString(), gson.toJsonTree(deviceSettings),
        BeaconClient.wrapCallback(callback));
  }

}
