/*
 * Receives the current flags byte through setFlag, sets or clears one bit in it, and writes the
 * new byte to the flags setting through the BLE connection. Errors go to the delegate.
 */
package app.core;

public class BitFlagWriter implements Callback6<Byte> {
    public final FlagHolder2 flagHolder;
    public final Boolean enabled;
    public final BleConnection writer;
    public final Callback6 delegate;

    public BitFlagWriter(FlagHolder2 flagHolder, Boolean enabled, BleConnection writer, Callback6 delegate) {
        this.flagHolder = flagHolder;
        this.enabled = enabled;
        this.writer = writer;
        this.delegate = delegate;
    }

    @Override
    public void setFlag(Byte b) {
        // The bit index is the ordinal of flagHolder.flag. For example, with ordinal 2 and input
        // 0b0001, enabled gives 0b0101 and disabled leaves 0b0001. ByteCallbackAdapter wraps this
        // object to receive the write result.
        writer.writeCharacteristic(SettingKey.flags, enabled ? (byte) (b | (1 << flagHolder.flag.ordinal())) : (byte) (b & (~(1 << flagHolder.flag.ordinal()))), new ByteCallbackAdapter(this));
    }

    @Override
    public void onError(GeneralException error) {
        delegate.onError(error);
    }
}
