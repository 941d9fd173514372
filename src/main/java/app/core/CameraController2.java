package app.core;

import android.content.Context;

/**
 * The settings of a camera that feeds its preview frames to a detector, as {@link ConfigBuilder3} sets them: the
 * frame rate, the smallest preview size, the facing mode, autofocus and the focus mode; and the session that takes
 * each preview frame to the detector.
 */
public final class CameraController2 {
    public Context context;
    public float ratio = 30.0f;
    public int minWidth = 1024;
    public int minHeight = 768;
    public int mode;
    public boolean enabled;
    public String tag;
    public ControllerSession session;

    public CameraController2(Object unused) {
    }

    public static Context setContext(CameraController2 controller, Context context) {
        controller.context = context;
        return context;
    }

    public static float setRatio(CameraController2 controller, float ratio) {
        controller.ratio = ratio;
        return ratio;
    }

    public static int setMinWidth(CameraController2 controller, int minWidth) {
        controller.minWidth = minWidth;
        return minWidth;
    }

    public static int setMinHeight(CameraController2 controller, int minHeight) {
        controller.minHeight = minHeight;
        return minHeight;
    }

    public static int setMode(CameraController2 controller, int mode) {
        controller.mode = mode;
        return mode;
    }

    public static boolean setEnabled(CameraController2 controller, boolean enabled) {
        controller.enabled = enabled;
        return enabled;
    }

    public static String setTag(CameraController2 controller, String tag) {
        controller.tag = tag;
        return tag;
    }

    public static ControllerSession setSession(CameraController2 controller, ControllerSession session) {
        controller.session = session;
        return session;
    }

    /** The session that takes the preview frames. */
    public static ControllerSession getFrameHandler(CameraController2 controller) {
        return controller.session;
    }
}
