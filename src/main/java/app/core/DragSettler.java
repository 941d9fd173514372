package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a bottom sheet settling towards a target state: posts {@link SettleRunnable2} on the sheet's view on each
 * animation frame until the drag helper stops, at most one post at a time.
 */
public class DragSettler {
    public final InsetsHost<?> behavior;
    public final SettleRunnable2 continueSettlingRunnable = new SettleRunnable2(this);
    public int targetState;
    public boolean settlePending;

    public DragSettler(InsetsHost<?> behavior) {
        this.behavior = behavior;
    }

    public static void setSettlePending(DragSettler settler, boolean pending) {
        settler.settlePending = pending;
    }

    public static int getTargetState(DragSettler settler) {
        return settler.targetState;
    }

    /** Settles towards the state, posting the next step unless one is already posted. */
    public void postSettle(int targetState) {
        View view = behavior.viewRef == null ? null : behavior.viewRef.get();
        if (view == null) {
            return;
        }
        this.targetState = targetState;
        if (!settlePending) {
            ViewCompat.postOnAnimation(view, continueSettlingRunnable);
            settlePending = true;
        }
    }
}
