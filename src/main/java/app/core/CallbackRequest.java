/*
 * Callback interface with a single hook, onComplete, taking no arguments.
 */
package app.core;

public interface CallbackRequest {
    void onComplete();
}
