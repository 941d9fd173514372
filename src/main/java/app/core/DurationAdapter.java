package app.core;

import java.time.Duration;

/** Durations: the seconds, then the nanoseconds. */
public class DurationAdapter extends BaseTypeAdapter<Duration> {
    public DurationAdapter() {
        setImmutable(true);
    }

    public DurationAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, Duration value) {
        out.writeLong(value.getSeconds());
        out.writeInt(value.getNano(), true);
    }

    @Override
    public Duration read(AdapterContext context, JsonReader2 in, Class<Duration> type) {
        long seconds = in.readLong();
        int nanos = in.readInt(true);
        return Duration.ofSeconds(seconds, nanos);
    }
}
