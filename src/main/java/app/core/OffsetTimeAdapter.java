package app.core;

import java.time.OffsetTime;

/** Times with an offset: the time, then the offset. */
public class OffsetTimeAdapter extends BaseTypeAdapter<OffsetTime> {
    public OffsetTimeAdapter() {
        setImmutable(true);
    }

    public OffsetTimeAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, OffsetTime value) {
        LocalTimeAdapterHelper.write(out, value.toLocalTime());
        ZoneOffsetAdapter.write(out, value.getOffset());
    }

    @Override
    public OffsetTime read(AdapterContext context, JsonReader2 in, Class<OffsetTime> type) {
        return OffsetTime.of(LocalTimeAdapterHelper.read(in), ZoneOffsetAdapter.read(in));
    }
}
