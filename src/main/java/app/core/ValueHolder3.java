/*
 * Abstract base holding one int fixed at construction; getValue is final.
 */
package app.core;

public abstract class ValueHolder3 {
    public final int value;

    public ValueHolder3(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
