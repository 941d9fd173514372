/*
 * Callback that receives one value whose type extends LifecycleCallbacks.
 */
package app.core;

public interface ResultListener7<T extends LifecycleCallbacks> {
    void onResult(T lifecycleCallbacks);
}
