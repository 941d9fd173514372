/*
 * Declares a callback that receives a result object for a given subscription key.
 */
package app.core;

public interface ValueCallback {
    void onResult(SubscriptionKey subscriptionKey, Object obj);
}
