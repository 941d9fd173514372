package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The binding of a {@link LegacyBrowserImpl} to the browser service: the connect and disconnect events run on the
 * browser's handler thread ({@link ServiceConnectionTask}, {@link ServiceDisconnectTask}) while this binding is
 * still the browser's current one.
 */
public class BrowserServiceConnection implements ServiceConnection {
    public final LegacyBrowserImpl client;
    public final LegacyBrowserImpl browser;

    public BrowserServiceConnection(LegacyBrowserImpl browser) {
        this.client = browser;
        this.browser = browser;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        postOrRun(new ServiceConnectionTask(this, name, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        postOrRun(new ServiceDisconnectTask(this, name));
    }

    public void postOrRun(Runnable task) {
        if (Thread.currentThread() == this.browser.handler.getLooper().getThread()) {
            task.run();
        } else {
            this.browser.handler.post(task);
        }
    }

    /** Whether this binding is the browser's current one and the browser is not closing. */
    public boolean isCurrent(String funcName) {
        int state = this.browser.state;
        if (this.browser.serviceConnection == this && state != LegacyBrowserImpl.STATE_DISCONNECTING
                && state != LegacyBrowserImpl.STATE_DISCONNECTED) {
            return true;
        }
        if (state != LegacyBrowserImpl.STATE_DISCONNECTING && state != LegacyBrowserImpl.STATE_DISCONNECTED) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, funcName + " " + this.browser.serviceComponent + " "
                    + this.browser.serviceConnection + " " + this);
        }
        return false;
    }

    public boolean isActive(String funcName) {
        return isCurrent(funcName);
    }
}
