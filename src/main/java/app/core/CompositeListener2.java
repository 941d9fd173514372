/*
 * Fans out packet events: each onPayload, onFrame and onConnect call is forwarded with the same
 * arguments to every handler registered through addListener, in the order they were first added.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class CompositeListener2 implements PacketHandler {
    
    public final PacketProcessor owner;
    /**
     * A LinkedHashSet, so a handler added twice is kept once and iteration follows insertion
     * order.
     */
    public Set<PacketHandler> listeners;

    public CompositeListener2(final PacketProcessor owner) {
        this.owner = owner;
        this.listeners = new LinkedHashSet<PacketHandler>();
    }

    public void addListener(final PacketHandler listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onPayload(final int sequence, final byte[] data) {
        // Handlers must not call addListener while events are being dispatched to them, since the
        // set's iterator is fail-fast.
        final Iterator<PacketHandler> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPayload(sequence, data);
        }
    }

    @Override
    public void onFrame(final int sequence, final byte action, final ErrorCodes code) {
        final Iterator<PacketHandler> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onFrame(sequence, action, code);
        }
    }

    @Override
    public void onConnect(final PacketError connection) {
        final Iterator<PacketHandler> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onConnect(connection);
        }
    }
}
