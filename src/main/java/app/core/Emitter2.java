/*
 * Callback contract that receives ScanRecord5 items through onNext and a completion signal through
 * onDone.
 */
package app.core;

public interface Emitter2<T> {
    void onNext(ScanRecord5<T> ex);

    void onDone();
}
