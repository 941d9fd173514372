/*
 * Adapts a Lifecycle2 to a PacketRecordStrategy: release hands the stored owner, connection and
 * listener to the strategy's static handler, and attach forwards the given exception to the
 * listener.
 */
package app.core;

public class ScheduledAction2 implements Lifecycle2 {

    public final PacketRecordStrategy owner;
    public final BleConnection context;
    public final StateListener2 listener;

    public ScheduledAction2(PacketRecordStrategy owner, BleConnection context, StateListener2 listener) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void release() {
        PacketRecordStrategy.handleRelease(owner, context, listener);
    }

    @Override
    public void attach(GeneralException data) {
        listener.onResult(data);
    }
}
