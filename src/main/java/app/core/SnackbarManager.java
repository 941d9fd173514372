/*
 * Shows transient views one at a time. A single shared instance keeps the record on show in
 * current and at most one waiting record in pending, each a WeakOwnerRef with a duration. All
 * state changes happen under lock. Timeouts are messages on a main-looper handler whose object is
 * the record, so they can be cancelled per record. Showing a new owner sends event 4 to the
 * current one, onDismissed from the current owner promotes pending, and a timeout sends event 2.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager {
    public static final int ACTION_NONE = 0;
    public static final int LONG_DURATION_MS = 2750;
    public static final int SHORT_DURATION_MS = 1500;
    public static SnackbarManager instance;
    public WeakOwnerRef current;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));
    public final Object lock = new Object();
    public WeakOwnerRef pending;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public void show(int duration, ProgressView owner) {
        synchronized (this.lock) {
            // For the owner already on show, only the duration is updated and its timeout
            // restarted.
            if (isCurrentRecord(owner)) {
                this.current.index = duration;
                this.handler.removeCallbacksAndMessages(this.current);
                scheduleTimeout(this.current);
                return;
            }
            // A waiting owner keeps its record with the new duration; any other owner replaces
            // whatever was pending.
            if (isNextRecord(owner)) {
                this.pending.index = duration;
            } else {
                this.pending = new WeakOwnerRef(duration, owner);
            }
            // If nothing is on show, or the current owner's view is gone, pending is shown at
            // once. Otherwise it waits for onDismissed after the current view receives event 4
            // through setProgress.
            if (this.current == null || !notifyDismissed(this.current, 4)) {
                this.current = null;
                showNext();
            }
        }
    }

    public void dismissWithEvent(ProgressView owner, int event) {
        synchronized (this.lock) {
            if (isCurrentRecord(owner)) {
                notifyDismissed(this.current, event);
            } else if (isNextRecord(owner)) {
                notifyDismissed(this.pending, event);
            }
        }
    }

    /**
     * Only the current owner's dismissal clears the slot and advances the queue; a pending owner
     * calling this changes nothing.
     */
    public void onDismissed(ProgressView owner) {
        synchronized (this.lock) {
            if (isCurrentRecord(owner)) {
                this.current = null;
                if (this.pending != null) {
                    showNext();
                }
            }
        }
    }

    public void restartTimeout(ProgressView owner) {
        synchronized (this.lock) {
            if (isCurrentRecord(owner)) {
                scheduleTimeout(this.current);
            }
        }
    }

    public void pauseTimeout(ProgressView owner) {
        synchronized (this.lock) {
            if (isCurrentRecord(owner)) {
                // attached marks a paused timeout, so repeated pauses do no extra work and
                // resumeTimeout reschedules only once.
                if (!this.current.attached) {
                    this.current.attached = true;
                    this.handler.removeCallbacksAndMessages(this.current);
                }
            }
        }
    }

    public void resumeTimeout(ProgressView owner) {
        synchronized (this.lock) {
            if (isCurrentRecord(owner)) {
                if (this.current.attached) {
                    this.current.attached = false;
                    scheduleTimeout(this.current);
                }
            }
        }
    }

    public boolean isCurrent(ProgressView owner) {
        boolean isCurrentRecord;
        synchronized (this.lock) {
            isCurrentRecord = isCurrentRecord(owner);
        }
        return isCurrentRecord;
    }

    public boolean isCurrentOrNext(ProgressView owner) {
        boolean z;
        synchronized (this.lock) {
            z = isCurrentRecord(owner) || isNextRecord(owner);
        }
        return z;
    }

    private void showNext() {
        if (this.pending != null) {
            this.current = this.pending;
            this.pending = null;
            // The owner is weakly held. If it has been collected, the slot is cleared and nothing
            // is shown, with pending already null.
            ProgressView view = this.current.ownerRef.get();
            if (view != null) {
                view.show();
            } else {
                this.current = null;
            }
        }
    }

    /**
     * Returns false when the owner is gone, leaving that record's messages in place. Otherwise it
     * cancels them before passing the event to the view.
     */
    private boolean notifyDismissed(WeakOwnerRef weakOwnerRef, int event) {
        ProgressView view = weakOwnerRef.ownerRef.get();
        if (view == null) {
            return false;
        }
        this.handler.removeCallbacksAndMessages(weakOwnerRef);
        view.setProgress(event);
        return true;
    }

    private boolean isCurrentRecord(ProgressView owner) {
        return this.current != null && this.current.isOwner(owner);
    }

    private boolean isNextRecord(ProgressView owner) {
        return this.pending != null && this.pending.isOwner(owner);
    }

    private void scheduleTimeout(WeakOwnerRef weakOwnerRef) {
        // A duration of -2 never schedules a timeout, so that record stays until dismissed.
        // Example: 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or any other non-positive value
        // except -2 waits 2750 ms.
        if (weakOwnerRef.index != -2) {
            this.handler.removeCallbacksAndMessages(weakOwnerRef);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, weakOwnerRef), weakOwnerRef.index > 0 ? (long) weakOwnerRef.index : weakOwnerRef.index == -1 ? 1500 : 2750);
        }
    }

    public void onTimeout(WeakOwnerRef weakOwnerRef) {
        synchronized (this.lock) {
            // A late message for a record that is neither current nor pending is ignored.
            if (this.current == weakOwnerRef || this.pending == weakOwnerRef) {
                notifyDismissed(weakOwnerRef, 2);
            }
        }
    }
}
