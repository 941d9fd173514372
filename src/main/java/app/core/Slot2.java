package app.core;

public final class Slot2<R extends SessionProvider2> {
    public final int index;

    public Slot2(int index) {
        this.index = index;
    }
}
