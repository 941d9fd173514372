/*
 * Adapts a Dispatcher2 to Lifecycle by forwarding onStart and onStop with the owner view cast to
 * T. equals and hashCode use only the listener, so two pairs that wrap the same listener are equal
 * whatever their owners.
 */
package app.core;

public class ListenerPair<T extends AnimatedView> implements Lifecycle {
    public final Dispatcher2<T> listener;
    public final AnimatedView owner;

    public ListenerPair(AnimatedView owner, Dispatcher2<T> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override public void onStart() {
        // The cast is unchecked, so the caller must pair each listener with an owner of the type
        // it expects.
        @SuppressWarnings("unchecked") T view = (T) owner;
        listener.onStart(view);
    }

    @Override public void onStop() {
        @SuppressWarnings("unchecked") T view = (T) owner;
        listener.onStop(view);
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof ListenerPair && ((ListenerPair<?>)obj).listener.equals(listener);
    }

    @Override public int hashCode() {
        return listener.hashCode();
    }
}
