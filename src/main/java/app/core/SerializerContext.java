package app.core;

/** Whether the beacon's motion sensor finds it moving. */
public enum SerializerContext {
    MOVING,
    NOT_MOVING
}
