package app.core;

import java.util.Objects;

public final class Snapshot3 {
    public long timestamp;
    public final Clock clock;
    public int sequence;
    public Object payload;

    public Snapshot3() {
        this.clock = Clock.systemClock();
    }

    public Snapshot3(Clock clock) {
        Objects.requireNonNull(clock);
        this.clock = clock;
    }
}
