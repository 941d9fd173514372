/*
 * Mutable box for one SessionProvider2 value; it is null until set and does no synchronization.
 */
package app.core;

public class ValueHolder<T extends SessionProvider2> {
    public T value;
    
    public ValueHolder() {
    }
    
    public ValueHolder(final T value) {
        super();
        this.value = value;
    }
    
    public T getValue() {
        return value;
    }
    
    public void setValue(final T value) {
        this.value = value;
    }
}
