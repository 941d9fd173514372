package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A lifecycle callback that resolves a client's connection failure with the user: it shows the
 * resolution and reports the failure, or its resolution, to the subclass.
 */
public abstract class PermissionHost extends ActivityHolder implements DialogInterface.OnCancelListener {
    /** Whether the activity is started, so that a resolution can be shown. */
    public volatile boolean results;
    public final AtomicReference<ResolutionSession> current = new AtomicReference<>(null);
    public final ApiAvailability path;

    public PermissionHost(ActivityLauncher launcher, ApiAvailability availability) {
        super(launcher);
        this.path = availability;
    }

    /** The failure of the client with the given id could not be resolved. */
    public abstract void onPermissionResult(ConnectionResult result, int clientId);

    /** The failure was resolved. */
    public abstract void onDetach();

    /** Starts resolving the failure with the user on the main thread, unless one is being resolved already. */
    public final void addResult(ConnectionResult result, int clientId) {
        ResolutionSession session = new ResolutionSession(result, clientId);
        if (this.current.compareAndSet(null, session)) {
            new Handler(Looper.getMainLooper()).post(new ResolutionTask(this, session));
        }
    }

    public final void handleFailure(ConnectionResult result, int clientId) {
        this.current.set(null);
        onPermissionResult(result, clientId);
    }

    public final void resolved() {
        this.current.set(null);
        onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResolutionSession session = this.current.get();
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                resolved();
                return;
            }
            if (session != null) {
                handleFailure(new ConnectionResult(13, null), session.getRequestCode());
            }
            return;
        }
        if (requestCode == 2 && this.path.getAvailability(getActivity()) == 0) {
            resolved();
            return;
        }
        if (session != null) {
            handleFailure(session.getConnectionResult(), session.getRequestCode());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ResolutionSession session = this.current.get();
        handleFailure(new ConnectionResult(13, null), session == null ? -1 : session.getRequestCode());
    }

    @Override
    public void onStart() {
        super.onStart();
        this.results = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.results = false;
    }
}
