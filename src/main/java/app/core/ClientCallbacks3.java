/*
 * LockedAction that, when onLocked runs, goes through ClientSession.getHost to the owner's host
 * and calls onSaveState with null on its clientSettingsHolder.
 */
package app.core;

public final class ClientCallbacks3 extends LockedAction {
    public final ClientSession owner;

    public ClientCallbacks3(ClientSession session, ViewCallbacks delegate) {
        super(delegate);
        this.owner = session;
    }

    @Override // app.core.LockedAction
    public final void onLocked() {
        ClientSession.getHost(this.owner).clientSettingsHolder.onSaveState(null);
    }
}
