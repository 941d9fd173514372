/*
 * Delivers an asynchronous outcome: a typed result through onResult, or an ErrorResult3 through
 * onEvent.
 */
package app.core;

public interface Callback5<R> {
    void onResult(R result);
    void onEvent(ErrorResult3 event);
}
