package app.core;

/**
 * Which way up a device lies, judged from its acceleration.
 */
public enum DeviceOrientation {
    UNKNOWN,
    HORIZONTAL,
    HORIZONTAL_UPSIDE_DOWN,
    LEFT_SIDE,
    RIGHT_SIDE,
    VERTICAL,
    VERTICAL_UPSIDE_DOWN
}
