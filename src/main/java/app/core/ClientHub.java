/*
 * Holds one service-call backend and three providers, each built with a reference to this hub;
 * field initializers run before the constructor body, so the providers are created while backend
 * is still null.
 */
package app.core;

public class ClientHub {

	public final QueryProvider primary = new QueryProvider(this);
	public final FloatProvider secondary = new FloatProvider(this);
	public final FloatStreamProvider tertiary = new FloatStreamProvider(this);

	public final ServiceCallFactory backend;

	public static ServiceCallFactory getBackend(ClientHub hub) {
		return hub.backend;
	}

	public ClientHub(ServiceCallFactory backend) {
		this.backend = backend;
	}
}
