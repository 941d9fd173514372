package app.core;

/**
 * Routes the notifications that the device sends by itself to the listener subscribed to their register.
 */
public class NotificationRouter implements PacketHandler {
    public final GattServiceHandler handler;

    public NotificationRouter(GattServiceHandler handler) {
        this.handler = handler;
    }

    private MessageListener listenerFor(int register) {
        return (MessageListener) GattServiceHandler.listenersOf(handler).get((short) register);
    }

    @Override
    public void onPayload(int channel, byte[] buffer) {
        MessageListener listener = listenerFor(channel);
        if (listener != null) {
            listener.onBytes(buffer);
        }
    }

    @Override
    public void onFrame(int channel, byte control, ErrorCodes errorCode) {
        MessageListener listener = listenerFor(channel);
        if (listener != null) {
            listener.onResult(new FrameEvent(errorCode, channel));
        }
    }

    @Override
    public void onConnect(PacketError error) {
    }
}
