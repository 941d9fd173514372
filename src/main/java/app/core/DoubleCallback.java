/*
 * A single-method callback that receives a double value.
 */
package app.core;

public interface DoubleCallback {
    public void onValue(double value);
}
