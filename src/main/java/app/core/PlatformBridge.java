/*
 * Holds one process-wide bridge, made at class load only when BridgeFactory reports support, with
 * the two ports each instance is given. Static helpers read and build a platform playback custom
 * action, passed around as a plain Object.
 */
package app.core;

public abstract class PlatformBridge {
    /**
     * Stays null when unsupported, so callers check isAvailable before using getInstance.
     */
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

    // The platform's playback custom action (API 21), read and made for ScanResultParcel.
    public static String getKey(Object customAction) {
        // Each reader casts its argument, so anything that is not a PlaybackState.CustomAction
        // throws ClassCastException.
        return ((android.media.session.PlaybackState.CustomAction) customAction).getAction();
    }

    public static CharSequence getLabel(Object customAction) {
        return ((android.media.session.PlaybackState.CustomAction) customAction).getName();
    }

    public static int getCode(Object customAction) {
        return ((android.media.session.PlaybackState.CustomAction) customAction).getIcon();
    }

    public static android.os.Bundle getExtras(Object customAction) {
        return ((android.media.session.PlaybackState.CustomAction) customAction).getExtras();
    }

    /**
     * Builds with the action id, name and icon resource, then attaches the extras before build.
     */
    public static Object create(String action, CharSequence name, int icon, android.os.Bundle extras) {
        android.media.session.PlaybackState.CustomAction.Builder builder =
                new android.media.session.PlaybackState.CustomAction.Builder(action, name, icon);
        builder.setExtras(extras);
        return builder.build();
    }
}
