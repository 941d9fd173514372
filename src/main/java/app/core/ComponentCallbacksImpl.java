/*
 * Adapts view callbacks onto the host ApiClientImpl, passing calls and lifecycle events through to
 * it. Calls handed to registerOnce wait in the host's pendingCalls, while register always throws
 * IllegalStateException. dismiss switches the host to authenticating. onDestroy disconnects every
 * client in the host's clientMap and then empties its connection listeners. isActive always
 * reports true, and the remaining overrides do nothing.
 */
package app.core;

import android.os.Bundle;

import java.util.Collections;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ComponentCallbacksImpl implements ViewCallbacks {
	@NotOnlyInitialized
    public final ApiClientImpl host;

	public ComponentCallbacksImpl(ApiClientImpl host) {
		this.host = host;
	}

	@Override
	public final void setState(int m_state) {}

	@Override
	public final <
					A extends Marker15,
					R extends SessionProvider2,
					T extends ApiCall<R, A>>
	T registerOnce(T call) {
		// The call is only queued on the host, not executed here, and the same instance is
		// returned to the caller.
		host.managerCallbacks.pendingCalls.add(call);
		return call;
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	@Override
	public final void bindView(ConnectionResult result, BoundTarget<?> bound, boolean flag) {}

	@Override
	public final void dismiss() {
		host.switchToAuthenticating();
	}

	@Override
	public final <
					A extends Marker15,
					T extends ApiCall<? extends SessionProvider2, A>
	>
	T register(T call) {
		// Every call to this overload fails, so callers must use registerOnce instead.
		throw new IllegalStateException(
						CryptoUtil2.decodeShiftString(
										"",
										(short)((short)(KeyProviderB.getKey() ^ 0xFFFFC44B))
                        )
        );
	}

	@Override
	public final void onSaveState(Bundle state) {}

	@Override
	public final void onDestroy() {
		// Each bound client is disconnected before the listener set is replaced.
		for (Bound next : host.clientMap.values()) {
			next.disconnect();
		}
		// An immutable empty set replaces the listeners, so later attempts to add to it through
		// this field will throw.
		host
		    .managerCallbacks.connectionListeners = Collections.emptySet();
	}
}
