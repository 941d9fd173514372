/*
 * Links a characteristic operation to a result callback. release queues an operation on the
 * connection for the source's descriptor, handing a ConnectorCallback bound to this instance, and
 * attach passes any error straight to the sink's onError.
 */
package app.core;

public class Connector implements Lifecycle2 {
    public final FloatValueHandler owner;
    public final BleConnection bus;
    public final CharacteristicSpec source;
    public final Callback6 sink;

    public Connector(FloatValueHandler owner, BleConnection bus, CharacteristicSpec source, Callback6 sink) {
        this.owner = owner;
        this.bus = bus;
        this.source = source;
        this.sink = sink;
    }

    @Override
    public void release() {
        // ConnectorCallback receives this Connector, so it can reach owner, bus, source and sink
        // when the queued operation runs.
        bus.scheduleOperation(source.descriptor, new ConnectorCallback(this));
    }

    @Override
    public void attach(GeneralException e) {
        sink.onError(e);
    }
}
