package app.core;

import android.app.Dialog;
import android.content.Intent;

public final class ResolutionTask implements Runnable {
    public final PermissionHost request;

    public final ResolutionSession session;

    public ResolutionTask(PermissionHost request, ResolutionSession session) {
        this.request = request;
        this.session = session;
    }

    @Override
    public final void run() {
        if (this.request.results) {
            ConnectionResult connectionResult = this.session.getConnectionResult();
            if (connectionResult.hasResolution()) {
                ActivityLauncher launcher = ((ActivityHolder) this.request).launcher;
                PermissionHost responseCollector = this.request;
                Intent intent = PendingResolutionActivity.createIntent(responseCollector.getActivity(), Preconditions3.checkNotNull(connectionResult.getResolution()), this.session.getRequestCode(), false);
                try {
                    PayloadLoader.refreshEntries();
                } catch (Exception e) {
                }
                launcher.startActivityForResult(intent, 1);
                return;
            }
            if (this.request.path.createResolutionIntent(this.request.getActivity(), connectionResult.getErrorCode(), null) != null) {
                this.request.path.showErrorDialogWithClient(this.request.getActivity(), ((ActivityHolder) this.request).launcher, connectionResult.getErrorCode(), 2, this.request);
                return;
            }
            if (connectionResult.getErrorCode() != 18) {
                this.request.handleFailure(connectionResult, this.session.getRequestCode());
                return;
            }
            Dialog dialog = ApiAvailability.createProgressDialog(this.request.getActivity(), this.request);
            PermissionHost responseCollector2 = this.request;
            responseCollector2.path.registerUpdateReceiver(responseCollector2.getActivity().getApplicationContext(), new DialogCallback(this, dialog));
        }
    }
}
