/*
 * Callback that answers a received UUID by writing a derived UUID to the deviceId characteristic
 * over the BleConnection, with a UuidWriteCallback wrapping this instance for the reply. Errors
 * are forwarded straight to the delegate.
 */
package app.core;

import java.util.UUID;

public class UuidSerializer implements Callback6<UUID> {
    public final DeviceKeyFactory keyFactory;

    public final BleConnection writer;

    public final Reader3 typeInfo;

    public final Boolean useTimestamp;

    public final Callback6 delegate;

    public UuidSerializer(DeviceKeyFactory keyFactory, BleConnection writer, Reader3 typeInfo, Boolean useTimestamp, Callback6 delegate) {
        this.keyFactory = keyFactory;
        this.writer = writer;
        this.typeInfo = typeInfo;
        this.useTimestamp = useTimestamp;
        this.delegate = delegate;
    }

    @Override // app.core.Callback6
    public void onSuccess(UUID uuid) {
        // The high 64 bits are kept, and the low 64 bits get bit 7 (value 128) flipped; for
        // example, a low byte of 0x00 becomes 0x80 and 0x80 becomes 0x00.
        this.writer.writeCharacteristic(SettingKey.deviceId, new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits() ^ 128), new UuidWriteCallback(this));
    }

    @Override // app.core.Callback6
    public void onError(GeneralException error) {
        this.delegate.onError(error);
    }
}
