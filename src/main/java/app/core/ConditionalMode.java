package app.core;

/** Whether a beacon stops broadcasting under a condition: never, while it lies flipped over, or unless it moves. */
public enum ConditionalMode {
    OFF,
    FLIP_TO_SLEEP,
    MOTION_ONLY
}
