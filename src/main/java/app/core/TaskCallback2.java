package app.core;

/**
 * The {@link Reconnector} of the settings connection that {@link TaskRunnable2} opens: a ready connection that
 * dropped is opened again; a connection that ended is reported to the controller's progress view as a failure.
 */
public class TaskCallback2 implements Reconnector {
    public final TaskRunnable2 task;

    public TaskCallback2(TaskRunnable2 task) {
        this.task = task;
    }

    @Override
    public void reconnect() {
        this.task.run();
    }

    @Override
    public void onDisconnected(DownloadException reason) {
        LoadController.getProgressView(this.task.source).onResult(reason);
    }
}
