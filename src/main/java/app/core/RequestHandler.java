/*
 * Resolves a device's nearable details through BeaconClient and forwards the same request data to
 * the gateway.
 */
package app.core;

public class RequestHandler
implements ValueLoader<DeviceOrientationData, BeaconDevice> {

    public final Gateway service;

    public RequestHandler(Gateway service) {
        this.service = service;
    }

    @Override
    public void handle(DeviceOrientationData data, ValueListener<BeaconDevice> listener) {
        BeaconClient.getInstance().getNearableDetails(data.key, new NearableCallback(this, listener));
        // The forward runs right after the request is issued, without waiting for
        // NearableCallback.
        Gateway.forward(this.service, data);
    }
}
