package app.core;

/**
 * State of a settings sync that {@link SessionController} starts: {@code strict} is set while one is under way, so
 * that a second change waits for the next sync instead of starting its own.
 */
public class Flags {
    public boolean strict;

    public Flags(Object owner) {
    }
}
