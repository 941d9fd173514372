package app.core;

/**
 * Used when no way to allocate instances was found: every allocation fails.
 */
public final class UnsupportedAdapter extends ReflectionFactory {

    @Override // app.core.ReflectionFactory
    public <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException(String.valueOf(cls));
    }
}
