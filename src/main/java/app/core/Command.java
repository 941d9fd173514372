package app.core;

/** The operation that a packet of the beacon's framed protocol carries; its id is the top two bits of the frame. */
public enum Command {
    READ(0),
    WRITE(1),
    NOTIFY(2);

    public final int id;

    Command(int id) {
        this.id = id;
    }
}
