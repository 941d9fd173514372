package app.core;

/** The event of a log request: when it happened, on what clock and zone, its payload and priority. */
public final class RequestHeader {
    /** Wall clock time of the event, in milliseconds. */
    public long timestamp;
    /** Time since boot at the event, in milliseconds. */
    public long elapsed;
    /** The time zone's offset from UTC at the event, in seconds. */
    public long tzOffset;
    /** True when the user had unlocked the device. */
    public boolean unlocked;
    public byte[] body;
    public int priority;

}
