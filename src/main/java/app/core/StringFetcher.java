/*
 * Sends a string value to a device. It builds a DiscoveryResult whose identifier is the device
 * info's payload and whose response name is the value. It passes this to the shared BeaconClient,
 * with a LockCallbackAdapter that holds this fetcher, the callback and the value.
 */
package app.core;

public class StringFetcher implements ValueDispatcher<String> {

	public final LocationStreams backend;

	public StringFetcher(final LocationStreams backend) {
		this.backend = backend;
	}

	@Override public void dispatch(final Reader3<String> client, BleConnection instance, RequestCallbacks helper, final String value,
	                               final Callback6<String> callback) {
		final DiscoveryResult request = new DiscoveryResult();
		final ParcelableKey config = instance.getDeviceInfo();
		request.identifier = config.payload;
		request.response = new LocationResponse();
		request.response.name = value;

		// The result comes back through the adapter, not directly to callback.
		BeaconClient.getInstance().synchronizeDeviceSettings(request,new LockCallbackAdapter(this,callback,value));
	}

}
