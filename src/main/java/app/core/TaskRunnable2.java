/*
 * Each run opens a new GattConnection built from the controller's context, session store and
 * pending requests, with a TaskCallback2 tied to this runnable.
 */
package app.core;

public class TaskRunnable2 implements Runnable {
    public final LoadController source;

    public TaskRunnable2(LoadController controller) {
        source = controller;
    }

    @Override
    public void run() {
        new GattConnection(LoadController.getAppContext(source), LoadController.getSessionStore(source), LoadController.getPendingRequests(source), new TaskCallback2(this)).connect();
    }
}
