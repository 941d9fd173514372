package app.core;

/** A channel of an RGB color. */
public enum ColorChannel {
    RED,
    GREEN,
    BLUE
}
