package app.core;

/**
 * Picks, for a class, the instantiator that can make its objects on this platform.
 */
public interface ObjectFactory {

    default <T> ValueSource<T> newInstantiatorOf(Class<T> type) {
        return create(type);
    }

    <T> ValueSource<T> create(Class<T> type);
}
