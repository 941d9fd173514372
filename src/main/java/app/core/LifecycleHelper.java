package app.core;

/**
 * Holds the lifecycle delegate of a fragment or view once it has been created, so that
 * lifecycle steps that wait for it can be run on it.
 */
public class LifecycleHelper {
    public LifecycleCallbacks delegate;

    public static LifecycleCallbacks getDelegate(LifecycleHelper helper) {
        return helper.delegate;
    }
}
