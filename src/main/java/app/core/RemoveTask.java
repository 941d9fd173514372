/*
 * Task that tells a connection's listener about a removal, then drops the index from the
 * connection's pending collection.
 */
package app.core;

public class RemoveTask extends NamedRunnable {
    public final Connection owner;
    public final int index;
    public final ErrorCode item;

    public RemoveTask(Connection owner, String name, Object[] args, int index, ErrorCode item) {
        super(name, args);
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public void execute() {
        owner.listener.onRemoved(index, item);
        // Locking on the owner guards pending; the listener call runs outside the lock.
        synchronized (owner) {
            owner.pending.remove(index);
        }
    }
}
