package app.core;

import android.content.ServiceConnection;

/**
 * A connection that a binding supervisor makes for itself to share one binding among its clients; {@link
 * ServiceBinder} does not track connections of this kind.
 */
public abstract class ServiceConnectionNonGmsVersionImpl implements ServiceConnection {
}
