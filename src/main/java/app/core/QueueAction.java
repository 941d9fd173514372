/*
 * Locked action that, when onLocked runs, passes a ConnectionResult built from code 16 and null to
 * the callback given at construction.
 */
package app.core;

public final class QueueAction extends LockedAction {
    public final ResultCallback queue;

    public QueueAction(PermissionRequestTask permissionRequestTask, ViewCallbacks viewCallbacks, ResultCallback resultCallback) {
        super(viewCallbacks);
        this.queue = resultCallback;
    }

    @Override
    public final void onLocked() {
        this.queue.onResult(new ConnectionResult(16, null));
    }
}
