package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The binder of {@link ServiceBinder2}: binds each service connection to the service that the target names
 * through the application context, and unbinds it again.
 */
public final class Ub extends ServiceBinder2 {
    public final Context context;
    public final Map<IntentTarget, Set<ServiceConnection>> bound = new HashMap<>();

    public Ub(Context context) {
        this.context = context;
    }

    @Override
    public boolean bindService(IntentTarget intentTarget, ServiceConnection serviceConnection, String str) {
        Intent intent = intentTarget.toIntent(this.context);
        if (intent == null) {
            return false;
        }
        boolean ok = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (ok) {
            synchronized (this.bound) {
                Set<ServiceConnection> connections = this.bound.get(intentTarget);
                if (connections == null) {
                    connections = new HashSet<>();
                    this.bound.put(intentTarget, connections);
                }
                connections.add(serviceConnection);
            }
        }
        return ok;
    }

    @Override
    public void unbindService(IntentTarget intentTarget, ServiceConnection serviceConnection, String str) {
        synchronized (this.bound) {
            Set<ServiceConnection> connections = this.bound.get(intentTarget);
            if (connections == null || !connections.remove(serviceConnection)) {
                throw new IllegalStateException();
            }
            if (connections.isEmpty()) {
                this.bound.remove(intentTarget);
            }
        }
        this.context.unbindService(serviceConnection);
    }
}
