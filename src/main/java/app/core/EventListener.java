/*
 * Callback contract for receiving DeviceOrientationData events through a single method.
 */
package app.core;

public interface EventListener {

    public void onEvent(DeviceOrientationData deviceOrientationData);

}
