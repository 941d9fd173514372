/*
 * Task that, when executed, passes its ConnectionController to ConnectionController.resetFrom. It
 * holds the controller only weakly, so once the controller is collected, execute does nothing.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class OwnerTask extends Task3 {

    public WeakReference<ConnectionController> ownerRef;

    public OwnerTask(final ConnectionController owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void execute() {
        final ConnectionController owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        ConnectionController.resetFrom(owner);
    }
}
