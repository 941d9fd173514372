/*
 * Routes API calls to the client registered under each call's key and keeps a paused flag shared
 * by the lifecycle methods. register records each call in the host's pending operations before it
 * runs or fails it. isActive, flush and dismiss toggle paused, and through the host they release
 * status listeners, release pending operations or post a resume action.
 */
package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.Set;

public final class ClientSession implements ViewCallbacks {
    public boolean paused = false;
    public final ApiClientImpl host;

    public ClientSession(ApiClientImpl host) {
        this.host = host;
    }

    @Override
    public final void bindView(ConnectionResult connection, BoundTarget<?> extension, boolean loaded) {
    }

    @Override
    public final <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T register(T apiCall) {
        try {
            // The call is tracked before the client lookup, so it stays recorded even when the
            // null check below throws.
            host.managerCallbacks.pendingOps.track(apiCall);
            Bound client = host.managerCallbacks.clients.get(apiCall.getClientKey());
            // decode the message for the missing client check
            short seed = (short) (RandomSource.nextInt2() ^ 0x23e8);
            short offset = (short) (RandomSource.nextInt2() ^ 0x2d7f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[i] = codec.fromCode(seed + i + codec.toCode(ch) - offset);
                i++;
            }
            String message = new String(codes, 0, i);
            Preconditions3.checkNotNull(client, message);
            // A disconnected client whose key is still in host.pendingApis gets the call failed
            // with error code 17. A disconnected client without that entry still reaches execute.
            if (!client.isConnected() && host.pendingApis.containsKey(apiCall.getClientKey())) {
                apiCall.setFailedResult(new ErrorResult3(17));
            } else {
                apiCall.execute(client);
            }
            return apiCall;
        } catch (DeadObjectException e) {
            // A dead remote binder is not rethrown. A release action is posted to the host and the
            // unfinished call goes back to the caller.
            host.postCallback(new ReleaseAction(this, this));
            return apiCall;
        }
    }

    @Override
    public final <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T registerOnce(T apiCall) {
        return register(apiCall);
    }

    /**
     * Clears paused, releases every pending operation, then reruns isActive, which pauses again if
     * status listeners are still registered.
     */
    public final void flush() {
        if (paused) {
            paused = false;
            host.managerCallbacks.pendingOps.releaseAll();
            isActive();
        }
    }

    @Override
    public final boolean isActive() {
        Set<ResultFuture> listeners;
        if (paused) {
            return false;
        }
        // With no listeners to wait on, the host is switched to disconnected at once and true is
        // returned.
        if (host.managerCallbacks.statusListeners == null || host.managerCallbacks.statusListeners.isEmpty()) {
            host.switchToDisconnected(null);
            return true;
        }
        // Set before the loop, so any isActive call made while listeners are being released
        // returns false right away.
        paused = true;
        listeners = host.managerCallbacks.statusListeners;
        for (ResultFuture listener : listeners) {
            listener.release();
        }
        return false;
    }

    @Override
    public final void setState(int signInActivity) {
        host.switchToDisconnected(null);
        host.clientSettingsHolder.onStateChanged(signInActivity, paused);
    }

    @Override
    public final void onSaveState(Bundle outState) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void dismiss() {
        if (paused) {
            paused = false;
            host.postCallback(new ResumeAction(this, this));
        }
    }

    public static ApiClientImpl getHost(ClientSession session) {
        return session.host;
    }
}
