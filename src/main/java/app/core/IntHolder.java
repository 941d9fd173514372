/*
 * Mutable box holding one int, read and replaced through getValue and setValue.
 */
package app.core;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int v) {
        this.value = v;
    }
}
