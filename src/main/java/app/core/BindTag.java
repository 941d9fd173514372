package app.core;

/** Marker type of the {@link MessengerConnection} constructor that the compiler made for access from outside. */
public final class BindTag {
    private BindTag() {
    }
}
