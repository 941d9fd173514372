/*
 * Receives an EventListener3 for handling a result.
 */
package app.core;

public interface ResultHandler4 {
    void handleResult(EventListener3 eventListener3);
}
