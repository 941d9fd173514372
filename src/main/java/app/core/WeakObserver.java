/*
 * Reports one client's connection result to its manager, which it holds weakly, so a result
 * arriving after the manager is collected is dropped. The call must run on the manager's handler
 * thread and works under the manager's lock. Only in phase 0 does it record failures and, when
 * countDownResult reports true, connect the remaining clients.
 */
package app.core;

import android.os.Looper;

import java.lang.ref.WeakReference;

public final class WeakObserver implements ResultCallback {
    public final WeakReference<ClientConnectionManager> ownerRef;
    public final BoundTarget<?> callback;
    public final boolean dispatchFlag;

    public WeakObserver(ClientConnectionManager Owner, BoundTarget<?> callback, boolean dispatch) {
        this.ownerRef = new WeakReference<>(Owner);
        this.callback = callback;
        this.dispatchFlag = dispatch;
    }

    @Override
    public final void onResult(final ConnectionResult penalty) {
        final var manager = ownerRef.get();
        if (manager == null)
            return;

        // Fails with the computed message unless this runs on the looper of the coordinator's
        // handler.
        Preconditions3.checkStateWithMessage(
            Looper.myLooper() == ClientConnectionManager.getCoordinator(manager).handler.getLooper(),
            EncryptionUtil.decodeString("", (short) (KeySource.value() ^ 0x8ff), (short) (KeySource.value() ^ 0x2596)));
        ClientConnectionManager.getLock(manager).lock();
        try {
            // A result that arrives in any other phase is ignored, and the finally block still
            // releases the lock.
            if (!ClientConnectionManager.checkPhase(manager, 0)) {
                return;
            }
            // Only failures are recorded; a success just counts down.
            if (!penalty.isSuccess()) {
                ClientConnectionManager.updateResult(manager, penalty, callback, dispatchFlag);
            }
            if (ClientConnectionManager.countDownResult(manager)) {
                ClientConnectionManager.connectRemainingClients(manager);
            }
        } finally {
            ClientConnectionManager.getLock(manager).unlock();
        }
    }

    public static boolean dispatchFlagOf(WeakObserver observer) {
        return observer.dispatchFlag;
    }
}
