/*
 * Turns PacketHandler callbacks into calls on a Lifecycle2 sink: a payload releases the sink, a
 * frame attaches a FrameEvent built from its error code and flags, and a connect attaches a
 * ConnectEvent paired with the Short held in source2.
 */
package app.core;

public class ChannelEventForwarder implements PacketHandler {

    public final GattServiceHandler dispatcher;
    public final Lifecycle2 sink;
    public final Holder3 source2;

    public ChannelEventForwarder(GattServiceHandler dispatcher, Lifecycle2 sink, Holder3 source2) {
        this.dispatcher = dispatcher;
        this.sink = sink;
        this.source2 = source2;
    }

    @Override
    public void onPayload(int length, byte[] buffer) {
        sink.release();
    }

    @Override
    public void onFrame(int flags, byte streamId, ErrorCodes errorCode) {
        sink.attach(new FrameEvent(errorCode, flags));
    }

    @Override
    public void onConnect(PacketError channel) {
        // source2.value must hold a Short at connect time; any other type throws
        // ClassCastException, while null passes the cast.
        sink.attach(new ConnectEvent(channel, (Short) source2.value));
    }
}
