/*
 * Hook pair: beforeCall returns state that is later passed to afterCall along with the result
 * info.
 */
package app.core;

public interface CallHook<T extends Object> {
    public void afterCall(ResultInfo info, long socketId, int processId, T state);

    public T beforeCall();
}
