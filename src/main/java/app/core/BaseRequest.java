/*
 * Abstract base for requests that can attach a listener and report establishment.
 */
package app.core;

public abstract class BaseRequest {

	public abstract BaseRequest withOptions (final ActionListener listener);

	public abstract boolean isEstablished ();
}
