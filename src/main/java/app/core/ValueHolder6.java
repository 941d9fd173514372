/*
 * Mutable holder whose public StoredValue field starts null until assigned and is read back
 * through getValue.
 */
package app.core;

public class ValueHolder6 {
    public StoredValue value;

    public StoredValue getValue() {
        return this.value;
    }
}
