/*
 * A mutable, serializable holder for one double value.
 */
package app.core;

import java.io.Serializable;

public final class DoubleHolder implements Serializable {
    public double value;

    @Override
    public String toString() {
        // String.valueOf formats the value, so 1.5 gives "1.5".
        return String.valueOf(this.value);
    }
}
