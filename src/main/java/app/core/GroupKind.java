package app.core;

/**
 * Whether the device is inside or outside a monitored region.
 */
public enum GroupKind {
    INSIDE,
    OUTSIDE
}
