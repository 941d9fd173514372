/*
 * Reacts to a transient bar's view events: hiding sets an attached view to GONE, then calls
 * notifyDismissed(0). State 0 resumes the manager's timeout for the owner's record, states 1 and 2
 * pause it, others do nothing.
 */
package app.core;

import android.view.View;

public class ViewVisibilityListener implements OnDismissListener {

    public final TransientBar owner;

    public ViewVisibilityListener(TransientBar owner) {
        this.owner = owner;
    }

    @Override
    public void onViewHidden(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        owner.notifyDismissed(0);
    }

    @Override
    public void onStateChanged(int i) {
        switch (i) {
            case 0:
                SnackbarManager.getInstance().resumeTimeout(owner.record);
                return;
            case 1:
            case 2:
                SnackbarManager.getInstance().pauseTimeout(owner.record);
                return;
        }
    }

}
