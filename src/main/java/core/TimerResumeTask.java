package core;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.receiver.AutoStart;

/**
 * Resumes the session (shift) timer after boot when the session is still within its limit.
 */
public class TimerResumeTask implements Runnable {
    public final AutoStart start;

    public TimerResumeTask(AutoStart start) {
        this.start = start;
    }

    @Override
    public void run() {
        Helper.startAlertAtParticularTime(start.context);
    }
}
