package app.core;

import java.time.Instant;

/** Instants: the epoch second, then the nanoseconds. */
public class InstantAdapter extends BaseTypeAdapter<Instant> {
    public InstantAdapter() {
        setImmutable(true);
    }

    public InstantAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, Instant value) {
        out.writeLong(value.getEpochSecond(), true);
        out.writeInt(value.getNano(), true);
    }

    @Override
    public Instant read(AdapterContext context, JsonReader2 in, Class<Instant> type) {
        long seconds = in.readLong(true);
        int nanos = in.readInt(true);
        return Instant.ofEpochSecond(seconds, nanos);
    }
}
