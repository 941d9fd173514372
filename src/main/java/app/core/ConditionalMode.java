package app.core;

/** Whether a beacon stops broadcasting under a condition: never, or while it lies flipped over. */
public enum ConditionalMode {
    OFF,
    FLIP_TO_SLEEP
}
