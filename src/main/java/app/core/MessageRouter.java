package app.core;

/**
 * Routes the answer to a register read back to the listener that asked: the reassembled payload, or the error
 * that a frame reported or that the reassembly found.
 */
public class MessageRouter implements PacketHandler {
    public final GattServiceHandler handler;
    public final MessageListener listener;
    public final Holder3 register;

    public MessageRouter(GattServiceHandler handler, MessageListener listener, Holder3 register) {
        this.handler = handler;
        this.listener = listener;
        this.register = register;
    }

    @Override
    public void onPayload(int channel, byte[] buffer) {
        listener.onBytes(buffer);
    }

    @Override
    public void onFrame(int flags, byte control, ErrorCodes errorCode) {
        listener.onResult(new FrameEvent(errorCode, flags));
    }

    @Override
    public void onConnect(PacketError error) {
        listener.onResult(new ConnectEvent(error, (Short) register.value));
    }
}
