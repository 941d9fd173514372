package app.core;

import java.io.Serializable;

/**
 * A value that an {@link OpenEvent} carries for its beacon and writes to a parcel as a plain serializable value.
 */
public interface OpenEventListener extends Serializable {
}
