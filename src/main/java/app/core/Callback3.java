package app.core;

/** The delivery tier that a logged event is sent with; events start with the default tier. */
public enum Callback3 {
    DEFAULT
}
