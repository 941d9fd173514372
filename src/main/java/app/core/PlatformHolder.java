/*
 * Returns the primary port of PlatformBridge's instance when PlatformBridge reports it is
 * available, and otherwise a new ConsoleLogger on each call.
 */
package app.core;

public class PlatformHolder {
    public static LogSink3 get() {
        if (PlatformBridge.isAvailable()) {
            return PlatformBridge.getInstance().primaryPort;
        }
        return new ConsoleLogger();
    }
}
