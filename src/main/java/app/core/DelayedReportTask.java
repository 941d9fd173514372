package app.core;

import com.zebra.backsafe.android.helpers.Helper;

/**
 * A second after the docked device was reported to the auth app, starts its login.
 */
public class DelayedReportTask implements Runnable {
    public final ReportTask task;

    public DelayedReportTask(ReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Helper.authLogin(task.context);
    }
}
