/*
 * Runnable that, when run, passes its stored ConnectionResult to the owner's handleFailure,
 * leaving the timing to whatever executes it.
 */
package app.core;

public final class RunnableTask implements Runnable {
    public final ConnectionManager2 owner;
    public final ConnectionResult task;

    public RunnableTask(ConnectionManager2 owner, ConnectionResult task) {
        this.owner = owner;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.handleFailure(this.task);
    }
}
