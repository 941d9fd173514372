package app.core;

import java.io.Serializable;

/**
 * Holds the marker that a callable reference has no bound receiver.
 */
public final class ReceiverHolder implements Serializable {
    public static final Object NO_RECEIVER = new ReceiverHolder();

    private ReceiverHolder() {
    }

    private Object readResolve() {
        return NO_RECEIVER;
    }
}
