package app.core;

/**
 * A logged event that is sent as a parcel: its time, its kind, how long it lasted and a text tag.
 * (In this package this name stands for that base class, not for {@link java.lang.Record}.)
 */
public abstract class Record extends AbstractSafeParcelable {
    /** The time of the event, in milliseconds. */
    public abstract long getId();

    /** The kind of the event. */
    public abstract int getSize();

    /** How long the event lasted, in milliseconds, or -1. */
    public abstract long getTimestamp();

    /** The event's details as one line. */
    public abstract String getTag();
}
