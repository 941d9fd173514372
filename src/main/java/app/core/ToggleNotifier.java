/*
 * A Listener2 that forwards each toggle to the ClientRequestManager's handler. The message has
 * what code 1 and carries the new state boxed as a Boolean in obj, so it is handled on the
 * handler's thread rather than the caller's.
 */
package app.core;

public final class ToggleNotifier implements Listener2 {
    public final ClientRequestManager owner;

    public ToggleNotifier(ClientRequestManager clientRequestManager) {
        this.owner = clientRequestManager;
    }

    @Override
    public final void onToggled(boolean z) {
        ClientRequestManager clientRequestManager = this.owner;
        ClientRequestManager.getHandler(clientRequestManager).sendMessage(ClientRequestManager.getHandler(clientRequestManager).obtainMessage(1, Boolean.valueOf(z)));
    }
}
