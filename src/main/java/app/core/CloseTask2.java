package app.core;

/** Notifies the owner's listener that it was closed, holding the owner's lock. */
public final class CloseTask2 implements Runnable {
    public final TaskOwner owner;

    public CloseTask2(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (TaskOwner.getLock(owner)) {
            if (TaskOwner.getListener(owner) != null) {
                TaskOwner.getListener(owner).onClosed();
            }
        }
    }
}
