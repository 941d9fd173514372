/*
 * Gives callers one shared instance through INSTANCE or getInstance().
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Serializable singleton placeholder value.
 */
public class NoneValue implements Serializable {

    public static final NoneValue INSTANCE = new NoneValue();

    public static NoneValue getInstance() {
        return INSTANCE;
    }

    /**
     * Deserialization swaps any new copy for INSTANCE, so an identity comparison with INSTANCE
     * still holds after a serialization round trip.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
