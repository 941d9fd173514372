/*
 * Callback interface with a single no-argument method, onShutter.
 */
package app.core;

public interface ShutterListener {
    void onShutter();
}
