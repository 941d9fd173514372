package app.core;

import java.io.IOException;

/** Acknowledges the settings that the peer sent, on the connection's executor. */
public final class SettingsTask extends NamedRunnable {
    public final Http2Reader owner;
    public final Settings peerSettings;

    public SettingsTask(Http2Reader owner, String name, Object[] args, Settings peerSettings) {
        super(name, args);
        this.owner = owner;
        this.peerSettings = peerSettings;
    }

    @Override
    public void execute() {
        try {
            owner.connection.frameWriter.ackSettings(peerSettings);
        } catch (IOException ignored) {
        }
    }
}
