package app.core;

import android.os.Bundle;

/**
 * The callbacks of the client of the APIs that need no sign-in: they record its result, and a suspension
 * suspends the signed-in client too unless that one is not connected (then the suspension is reported).
 */
public final class UnsignedCallbacks implements ResultCallbacks2 {
    public final DualClientManager client;

    public UnsignedCallbacks(DualClientManager manager, AccessTag marker) {
        this.client = manager;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        DualClientManager.getLock(this.client).lock();
        try {
            DualClientManager.mergeBundleOf(this.client, bundle);
            DualClientManager.setPrimaryResult(this.client, ConnectionResult.SUCCESS);
            DualClientManager.reconcileStateOf(this.client);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onCommand(ConnectionResult connectionResult) {
        DualClientManager.getLock(this.client).lock();
        try {
            DualClientManager.setPrimaryResult(this.client, connectionResult);
            DualClientManager.reconcileStateOf(this.client);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onStateChanged(int cause, boolean lost) {
        DualClientManager.getLock(this.client).lock();
        try {
            ConnectionResult signInResult = DualClientManager.getPendingResult(this.client);
            if (DualClientManager.getResolving(this.client) || signInResult == null || !signInResult.isSuccess()) {
                DualClientManager.setResolving(this.client, false);
                DualClientManager.notifySuspendedOf(this.client, cause, lost);
                return;
            }
            DualClientManager.setResolving(this.client, true);
            DualClientManager.getSignInClient(this.client).onSuspended(cause);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }
}
