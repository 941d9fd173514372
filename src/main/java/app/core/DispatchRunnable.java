/*
 * Delays one call of RemoteMessenger.handleMessage, with the message code and Bundle fixed at
 * construction, until run is invoked.
 */
package app.core;

import android.os.Bundle;

/**
 * 分派回调的 Runnable。
 */
public class DispatchRunnable implements Runnable {
    public final RemoteMessenger service;
    public final int what;
    public final Bundle extras;

    public DispatchRunnable(RemoteMessenger service, int what, Bundle extras) {
        this.service = service;
        this.what = what;
        this.extras = extras;
    }

    @Override
    public void run() {
        service.handleMessage(what, extras);
    }
}
