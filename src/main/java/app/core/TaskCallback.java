package app.core;

/** Called when a scheduled piece of work has finished. */
public interface TaskCallback {
    void onFinished();
}
