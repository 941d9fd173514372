/*
 * MessageListener adapter: incoming bytes go to the static PacketRecordStrategy.handleBytes
 * together with owner, the target connection and delegate, while a result is passed directly to
 * the delegate listener.
 */
package app.core;

public class ForwardingCallback4 implements MessageListener {
    public final BleConnection target;
    public final StateListener2 delegate;
    public final PacketRecordStrategy owner;

    public ForwardingCallback4(PacketRecordStrategy connection, BleConnection connection2, StateListener2 handler) {
        this.owner = connection;
        this.target = connection2;
        this.delegate = handler;
    }

    @Override
    public void onBytes(byte[] data) {
        PacketRecordStrategy.handleBytes(this.owner, this.target, data, this.delegate);
    }

    @Override
    public void onResult(GeneralException g) {
        this.delegate.onResult(g);
    }
}
