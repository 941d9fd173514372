package app.core;

import android.app.Activity;

import java.util.concurrent.CancellationException;

/**
 * Makes the services available for an activity: shows the user how to resolve the availability error and
 * completes its task once the services are available, or fails it when the user does not resolve the error.
 * Kept with the activity's lifecycle callbacks, one per activity.
 */
public class ResultBuilder extends PermissionHost {
    public static final String KEY = ResultBuilder.class.getName();
    public Owner<Void> owner = new Owner<>();

    public ResultBuilder(ActivityLauncher launcher) {
        super(launcher, ApiAvailability.getInstance2());
        launcher.addCallback(KEY, this);
    }

    public static ResultBuilder forActivity(Activity activity) {
        ActivityLauncher launcher = ActivityHolder.getLauncher(activity);
        ResultBuilder builder = launcher.getCallbackOrNull(KEY, ResultBuilder.class);
        if (builder == null) {
            return new ResultBuilder(launcher);
        }
        if (builder.owner.getTask().isComplete()) {
            builder.owner = new Owner<>();
        }
        return builder;
    }

    public Task<Void> getTask() {
        return this.owner.getTask();
    }

    @Override
    public void onPermissionResult(ConnectionResult result, int clientId) {
        this.owner.setException(new ApiException(new ErrorResult3(result, result.getErrorMessage())));
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        if (activity == null) {
            this.owner.trySetException(new ApiException(new ErrorResult3(8)));
            return;
        }
        int errorCode = this.path.getAvailability(activity);
        if (errorCode == 0) {
            this.owner.trySetResult(null);
        } else if (!this.owner.getTask().isComplete()) {
            addResult(new ConnectionResult(errorCode, null), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.owner.trySetException(new CancellationException());
    }
}
