package app.core;

import android.os.Bundle;

public class DispatchTask3 implements Runnable {
    public final SessionHost runner;
    public final Bundle extras;
    public final String methodName;
    public final CommandTarget target;

    public DispatchTask3(SessionHost host, CommandTarget target, String methodName, Bundle extras) {
        this.runner = host;
        this.target = target;
        this.methodName = methodName;
        this.extras = extras;
    }

    @Override
    public void run() {
        this.target.handleCommand(this.methodName, this.extras);
    }
}
