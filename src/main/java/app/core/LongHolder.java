/*
 * A mutable serializable box for one long, whose string form is the number itself.
 */
package app.core;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
