/*
 * Holds its ClientConnectionManager only weakly, so it does not keep the manager alive. If the
 * manager has been collected, the result is dropped; otherwise a ScheduledTask carrying the result
 * is posted to the manager's coordinator.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakCallback extends ResultCallbackBase {

    public final WeakReference<ClientConnectionManager> ownerRef;

    public WeakCallback(ClientConnectionManager manager) {
        this.ownerRef = new WeakReference<>(manager);
    }

    @Override
    public final void onResult(ParcelableResult2 result) {
        ClientConnectionManager manager = ownerRef.get();
        if (manager == null) {
            return;
        }
        ScheduledTask task = new ScheduledTask(this, manager, manager, result);
        ClientConnectionManager.getCoordinator(manager).postCallback(task);
    }
}
