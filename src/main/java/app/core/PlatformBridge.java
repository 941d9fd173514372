package app.core;

public abstract class PlatformBridge {
    public static final PlatformBridge instance = BridgeFactory.isSupported() ? BridgeFactory.create() : null;
    public final LogSink3 primaryPort;
    public final OperationFactory secondaryPort;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static PlatformBridge getInstance() {
        return instance;
    }

    public PlatformBridge(LogSink3 primaryPort, OperationFactory secondaryPort) {
        this.primaryPort = primaryPort;
        this.secondaryPort = secondaryPort;
    }
}
