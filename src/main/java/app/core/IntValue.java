/*
 * Mutable, serializable holder for one int; toString renders only the number, so 42 prints as 42.
 */
package app.core;

import java.io.Serializable;

public final class IntValue implements Serializable {
    public int value;

    public IntValue() {
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
