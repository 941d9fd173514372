/*
 * Binds and unbinds service connections through one lazily created Ub instance. Each convenience
 * method wraps its name or component in an IntentTarget that carries clientVersion, then forwards
 * it to the abstract bindService or unbindService.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

public abstract class ServiceBinder2 {
    public static int clientVersion = 4225;
    public static ServiceBinder2 instance = null;
    public static final Object lock = new Object();

    public static int getClientVersion() {
        return clientVersion;
    }

    /**
     * The lock makes concurrent first calls build a single Ub, which receives the application
     * context rather than the passed one.
     */
    public static ServiceBinder2 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new Ub(context.getApplicationContext());
            }
        }
        return instance;
    }

    public abstract boolean bindService(IntentTarget intentTarget, ServiceConnection serviceConnection, String str);

    public abstract void unbindService(IntentTarget intentTarget, ServiceConnection serviceConnection, String str);

    public boolean bindByName(String str, ServiceConnection serviceConnection, String str2) {
        return bindService(new IntentTarget(str, getClientVersion()), serviceConnection, str2);
    }

    public boolean bindByComponent(ComponentName componentName, ServiceConnection serviceConnection, String str) {
        return bindService(new IntentTarget(componentName, getClientVersion()), serviceConnection, str);
    }

    public void unbindByName(String str, ServiceConnection serviceConnection, String str2) {
        unbindService(new IntentTarget(str, getClientVersion()), serviceConnection, str2);
    }

    /**
     * Builds a target from both strings, the int and the flag instead of clientVersion, and passes
     * it to unbindService.
     */
    public final void bindWithFlags(String str, String str2, int i, ServiceConnection serviceConnection, String str3, boolean z) {
        unbindService(new IntentTarget(str, str2, i, z), serviceConnection, str3);
    }

    public void unbindByComponent(ComponentName componentName, ServiceConnection serviceConnection, String str) {
        unbindService(new IntentTarget(componentName, getClientVersion()), serviceConnection, str);
    }
}
