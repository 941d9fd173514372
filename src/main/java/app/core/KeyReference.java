package app.core;

/**
 * Identifies a registered listener: the listener object itself together with the type under
 * which it was registered. Two keys are equal when they hold the same listener object and type.
 */
public final class KeyReference<L> {
    public final L listener;
    public final String listenerType;

    public KeyReference(L listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyReference)) {
            return false;
        }
        KeyReference<?> other = (KeyReference<?>) o;
        return this.listener == other.listener && this.listenerType.equals(other.listenerType);
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.listener) * 31 + this.listenerType.hashCode();
    }
}
