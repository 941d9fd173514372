package app.core;

import java.lang.reflect.Method;

/** A subscriber method of the event bus: the method, the event type that it takes, its priority and stickiness. */
public class MethodEntry {
    public final Method target;

    public final Class<?> eventType;

    public final int priority;

    public final boolean sticky;

    public MethodEntry(Method target, Class<?> eventType, int priority, boolean sticky) {
        this.target = target;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MethodEntry)) {
            return false;
        }
        MethodEntry that = (MethodEntry) other;
        return this.target.equals(that.target) && this.eventType == that.eventType;
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }
}
