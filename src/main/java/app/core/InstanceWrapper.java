/*
 * Holds a single message instance as the MessageDefaults for its type.
 */
package app.core;

public final class InstanceWrapper<T extends GeneratedMessageLite2<T, ?>> extends MessageDefaults<T> {
    public final T instance;

    public InstanceWrapper(T t) {
        this.instance = t;
    }
}
