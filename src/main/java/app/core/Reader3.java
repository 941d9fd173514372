package app.core;

/**
 * Loads the value of a specific {@link SettingKey}.
 *
 * @param <T> The type of the associated {@link SettingKey}.
 */
public class Reader3<T> {
    public final SubscriptionHolder scope;
    public final SettingKey<T> key;
    public final Loader<T> listener;
    public boolean enabled;

    public Reader3(SubscriptionHolder scope, SettingKey<T> key, Loader listener, boolean enabled) {
        this.scope = scope;
        this.key = key;
        this.listener = listener;
        this.enabled = enabled;
    }

    /**
     * Dispatches a load for the setting.
     *
     * @param viewable a callback for the result
     * @return a flag for the dispatch
     * @throws UnsupportedOperationException if no loader is set
     */
    public Refreshable dispatch(Callback6<T> viewable) {
        CompletionFlag cancellationFlag = new CompletionFlag();
        if (listener == null) {
            throw new UnsupportedOperationException();
        } else if (scope.isActive()) {
            listener.load(this, scope.getSource(), cancellationFlag.wrapGenericCallback(
                    scope.createObserver(viewable)));
        }
        return cancellationFlag;
    }

    public Refreshable read(Callback6<T> viewable) {
        return dispatch(viewable);
    }

    /**
     * Returns the setting key.
     */
    public SettingKey getKey() {
        return key;
    }

    public SettingKey getCharacteristicId() {
        return key;
    }

    public SettingKey getSettingKey() {
        return key;
    }

    /**
     * Returns whether the scope is active and the key is known to the source or this task is enabled.
     */
    public boolean isVisible() {
        return scope.isActive() && (scope.getSource().hasCharacteristic(key) || enabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Reader3<?> loadTask2 = (Reader3<?>) obj;
        return this.key.equals(loadTask2.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
