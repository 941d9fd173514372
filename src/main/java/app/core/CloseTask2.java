package app.core;

/** Notifies the owner's listener that it was closed, holding the owner's lock. */
public final class CloseTask2 implements Runnable {
    public final TaskCompletionListener owner;

    public CloseTask2(TaskCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (TaskCompletionListener.lockOf(owner)) {
            if (TaskCompletionListener.callbackOf(owner) != null) {
                TaskCompletionListener.callbackOf(owner).onClosed();
            }
        }
    }
}
