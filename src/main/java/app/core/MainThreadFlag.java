package app.core;

/**
 * Whether the current thread runs a result's callbacks right away: false until a call sets it.
 */
public final class MainThreadFlag extends ThreadLocal<Boolean> {

    @Override
    protected Boolean initialValue() {
        return Boolean.FALSE;
    }
}
