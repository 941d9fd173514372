/*
 * Passes connection callbacks on to a DualClientManager and holds the manager's lock for each one,
 * so the pending result and resolving flag change together. Each unlock is in a finally block, so
 * an exception during reconcile still releases the lock.
 */
package app.core;

import android.os.Bundle;

public final class ClientCallbacks implements ResultCallbacks2 {
    public final DualClientManager client;

    public ClientCallbacks(DualClientManager manager) {
        this.client = manager;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        DualClientManager.getLock(this.client).lock();
        try {
            // Saving state is recorded as a successful pending result before the manager
            // reconciles.
            DualClientManager.setPendingResult(this.client, ConnectionResult.SUCCESS);
            DualClientManager.reconcileStateOf(this.client);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onCommand(ConnectionResult connectionResult) {
        DualClientManager.getLock(this.client).lock();
        try {
            DualClientManager.setPendingResult(this.client, connectionResult);
            DualClientManager.reconcileStateOf(this.client);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onStateChanged(int i, boolean z) {
        DualClientManager.getLock(this.client).lock();
        try {
            // The flag alternates: one call sets it and suspends the non-sign-in client, and the
            // next clears it and notifies the manager of the suspension.
            if (DualClientManager.getResolving(this.client)) {
                DualClientManager.setResolving(this.client, false);
                DualClientManager.notifySuspendedOf(this.client, i, z);
                return;
            }
            DualClientManager.setResolving(this.client, true);
            DualClientManager.getNonSignInClient(this.client).onSuspended(i);
        } finally {
            DualClientManager.getLock(this.client).unlock();
        }
    }

    public ClientCallbacks(DualClientManager manager, AccessTag marker) {
        this(manager);
    }
}
