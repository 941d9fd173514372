/*
 * Serializable mutable holder for one float, printed as String.valueOf of that float.
 */
package app.core;

import java.io.Serializable;

public final class FloatValue implements Serializable {
    public float value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
