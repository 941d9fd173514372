/*
 * Pairs a ClientBuilder with a RequestExecutor and returns that executor as this CallFactory's
 * session.
 */
package app.core;

public class DeviceSession implements CallFactory {

	public final ClientBuilder device;
	public final RequestExecutor session;

	public DeviceSession(ClientBuilder device, RequestExecutor session) {
		this.device = device;
		this.session = session;
	}

	@Override
	public RequestExecutor getSession() {
		return session;
	}
}
