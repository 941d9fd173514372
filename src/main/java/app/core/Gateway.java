package app.core;

/**
 * Where the nearables that are looked up in the cloud ({@link RequestHandler}) are handed on: each one goes to the
 * listener of nearable packets.
 */
public class Gateway {
    public final EventListener listener;

    public Gateway(EventListener listener) {
        this.listener = listener;
    }

    public static void forward(Gateway gateway, DeviceOrientationData data) {
        gateway.listener.onEvent(data);
    }
}
