/*
 * Reports readiness only when called on the main thread's looper. It creates each operation as a
 * DispatchHandler bound to the main looper with a fixed value of 10.
 */
package app.core;

import android.os.Looper;

public class MainLooperChecker implements OperationFactory {
    @Override
    public boolean isReady() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public ValueCallback createOperation(Consumer3 residualGnssMeasurements) {
        return new DispatchHandler(residualGnssMeasurements, Looper.getMainLooper(), 10);
    }
}
