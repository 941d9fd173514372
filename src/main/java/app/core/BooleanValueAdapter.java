package app.core;

/** SKELETON (gms helper, being written) */
public class BooleanValueAdapter {
}
