/*
 * On release, sends a debug command over the BLE connection when it has the debugMode
 * characteristic, and otherwise releases the wrapped Completion directly; attach always forwards
 * to that Completion.
 */
package app.core;

public class DelegatingHandler
implements Lifecycle2 {
    public final Completion delegate;
    public final HandlerSource source;
    public final BleConnection connection;
    public final boolean enabled;

    public DelegatingHandler(HandlerSource source, BleConnection connection, boolean enabled, Completion delegate) {
        this.source = source;
        this.connection = connection;
        this.enabled = enabled;
        this.delegate = delegate;
    }

    @Override
    public void release() {
        if (this.connection.hasCharacteristic(SettingKey.debugMode)) {
            // The write gets an empty payload and a callback holding this handler, and
            // delegate.release is not called on this path.
            this.connection.writeValue(TypeCodes.DEBUG_COMMAND, new byte[0], new WriteCallback(this));
        } else {
            this.delegate.release();
        }
    }

    @Override
    public void attach(GeneralException generalException) {
        this.delegate.attach(generalException);
    }
}
