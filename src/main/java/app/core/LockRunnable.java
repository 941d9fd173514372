/*
 * Wraps a HatchLock so that running it calls HatchLock.dispatchHideProgressBar for that lock, for
 * APIs that take a Runnable.
 */
package app.core;

import com.zebra.backsafe.android.Lock.HatchLock;

public class LockRunnable implements Runnable {

    public final HatchLock lock;

    public LockRunnable(HatchLock HatchLock) {
        this.lock = HatchLock;
    }

    @Override
    public void run() {
        HatchLock.dispatchHideProgressBar(this.lock);
    }
}
