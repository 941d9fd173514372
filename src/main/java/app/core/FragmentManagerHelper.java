package app.core;

import android.util.SparseArray;

/**
 * Keeps the API clients that an activity manages, one helper per activity: a managed client's connection failure is
 * resolved with the user, and one that can't be resolved ends the managing and goes to the client's own listener.
 */
public class FragmentManagerHelper extends PermissionHost {
    public static final String KEY = FragmentManagerHelper.class.getName();
    public final SparseArray<LoggingEventSink> clients = new SparseArray<>();

    public FragmentManagerHelper(ActivityLauncher launcher) {
        super(launcher, ApiAvailability.getInstance2());
        launcher.addCallback(KEY, this);
    }

    public static FragmentManagerHelper forHost(ActivityHost host) {
        ActivityLauncher launcher = ActivityHolder.getLauncher(host.getActivity());
        FragmentManagerHelper helper = launcher.getCallbackOrNull(KEY, FragmentManagerHelper.class);
        return helper != null ? helper : new FragmentManagerHelper(launcher);
    }

    /** Stops managing the client with the given id: it no longer reports here and is disconnected. */
    public void stopManaging(int clientId) {
        LoggingEventSink entry = this.clients.get(clientId);
        this.clients.remove(clientId);
        if (entry != null) {
            entry.config.unregisterFailureListener(entry);
            entry.config.disconnect();
        }
    }

    /** A managed client failed to connect: the failure is resolved with the user. */
    public void onResult(ConnectionResult result, int clientId) {
        addResult(result, clientId);
    }

    @Override
    public void onPermissionResult(ConnectionResult result, int clientId) {
        LoggingEventSink entry = this.clients.get(clientId);
        if (entry != null) {
            stopManaging(clientId);
            if (entry.delegate != null) {
                entry.delegate.onConnectionFailed(result);
            }
        }
    }

    @Override
    public void onDetach() {
        for (int i = 0; i < this.clients.size(); i++) {
            this.clients.valueAt(i).config.connect();
        }
    }
}
