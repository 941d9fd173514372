/*
 * Wraps a later call to Connection.dispatchCall as a NamedRunnable: the constructor stores the
 * connection with the notify flag, position and count, and execute passes exactly those to the
 * owner. The superclass gets a name from ReflectionUtil.decryptString plus the owner's session,
 * position and count.
 */
package app.core;

/**
 * Runs a deferred call on its owning connection.
 */
public final class DeferredCallTask extends NamedRunnable {
    public final Connection owner;

    public final boolean notify;
    public final int position;
    public final int count;

    public DeferredCallTask(final Connection owner, final boolean notify, final int position, final int count) {
        super(ReflectionUtil.decryptString("L{f\"+k=BXF;X:ET-e$h\\8%W", (short) (SecureRandomSource.getSeedInt() ^ 12152), (short) (SecureRandomSource.getSeedInt() ^ 10257)), new Object[]{owner.session, position, count});
        this.owner = owner;
        this.notify = notify;
        this.position = position;
        this.count = count;
    }

    @Override
    public void execute() {
        owner.dispatchCall(notify, position, count);
    }
}
