package app.core;

import android.content.Context;

/**
 * After the logout that plugging in causes (ZAMS bypass), reports the plugged device like an unplugged login does.
 */
public class PowerPluggedTask implements Runnable {
    public final PowerConnectionReceiver receiver;
    public final Context context;
    public final int value;

    public PowerPluggedTask(PowerConnectionReceiver receiver, Context context, int value) {
        this.receiver = receiver;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        new ReportTask(receiver, context, value).run();
    }
}
