package app.core;

/** A ping sent on a framed connection, and the time until its reply came. */
public final class PingRecord {
    public long sent = -1;
    public long received = -1;

    public void send() {
        if (sent != -1) throw new IllegalStateException();
        sent = System.nanoTime();
    }

    public void receive() {
        if (received != -1 || sent == -1) throw new IllegalStateException();
        received = System.nanoTime();
    }

    public void cancel() {
        if (received != -1 || sent == -1) throw new IllegalStateException();
        received = sent - 1;
    }
}
