/*
 * LockedAction whose onLocked step fails the connection on the owner's host with the stored
 * ConnectionResult, through ClientConnectionManager.failConnection.
 */
package app.core;

public final class ViewUpdateTask extends LockedAction {
    public final PermissionRequestTask  owner;
    public final ConnectionResult  view;

    public ViewUpdateTask(PermissionRequestTask owner, ViewCallbacks viewCallbacks, ConnectionResult view) {
        super(viewCallbacks);
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void  onLocked() {
        ClientConnectionManager.failConnection(owner.host, view);
    }
}
