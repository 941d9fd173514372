/*
 * A Runnable that holds an action name and a Bundle and, when run, passes both to the receiver's
 * dispatchAction.
 */
package app.core;

import android.os.Bundle;

public class BundleCallbackTask implements Runnable {
    public final BrowserServiceBase owner;
    public final BundleCallbacks receiver;
    public final String action;
    public final Bundle extras;

    /**
     * The constructor checks nothing for null, so a null receiver fails only when run executes.
     */
    public BundleCallbackTask(BrowserServiceBase owner, BundleCallbacks receiver, String action, Bundle extras) {
        this.owner = owner;
        this.receiver = receiver;
        this.action = action;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Dispatch the action with the bundle extras.
        this.receiver.dispatchAction(this.action, this.extras);
    }
}
