package app.core;

/**
 * How near a beacon is, judged from its estimated distance.
 */
public enum Proximity {
    UNKNOWN,
    IMMEDIATE,
    NEAR,
    FAR
}
