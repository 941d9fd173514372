/*
 * Single-method callback that receives a pending result of any type.
 */
package app.core;

public interface EventHandler2 {
    void onEvent(PendingResultBase<?> pendingResult);
}
