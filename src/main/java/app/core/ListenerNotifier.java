/*
 * Runs as a locked task for a connection manager. It first stores the manager's collected scopes
 * in the coordinator's callbacks, then connects every listener in the given list with the resolved
 * account and those stored scopes.
 */
package app.core;

import java.util.ArrayList;

public final class ListenerNotifier extends LockedTask {
    public final ArrayList<Bound> listeners;
    public final ClientConnectionManager owner;

    public ListenerNotifier(ClientConnectionManager owner, ArrayList<Bound> listeners) {
        super(owner, null);
        this.owner = owner;
        this.listeners = listeners;
    }

    @Override // app.core.LockedTask
    public final void doWork() {
        // The store comes before the loop, so each connect call reads the freshly collected scopes
        // back from the coordinator.
        ClientConnectionManager.getCoordinator(this.owner).managerCallbacks.connectionListeners = ClientConnectionManager.collectScopes(this.owner);
        ArrayList<Bound> list = this.listeners;
        // The size is read once, so listeners added to the list during the loop are not connected.
        int count = list.size();
        for (int i = 0; i < count; i++) {
            list.get(i).connect(ClientConnectionManager.getResolvedAccount(this.owner), ClientConnectionManager.getCoordinator(this.owner).managerCallbacks.connectionListeners);
        }
    }
}
