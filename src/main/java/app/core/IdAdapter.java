package app.core;

/**
 * Reads and writes the power field of a RemoteSettings as an Integer, giving a CodecSlot access to
 * it.
 */
public final class IdAdapter implements CodecSlot<Integer, RemoteSettings> {
    @Override
    public Integer read(RemoteSettings remoteSettings) {
        return remoteSettings.power;
    }

    @Override
    public void write(RemoteSettings remoteSettings, Integer value) {
        remoteSettings.power = value;
    }
}
