package app.core;

import java.time.ZonedDateTime;

/** Date-times in a zone: the date, the time, then the zone id. */
public class ZonedDateTimeAdapter extends BaseTypeAdapter<ZonedDateTime> {
    public ZonedDateTimeAdapter() {
        setImmutable(true);
    }

    public ZonedDateTimeAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, ZonedDateTime value) {
        LocalDateAdapterHelper.write(out, value.toLocalDate());
        LocalTimeAdapterHelper.write(out, value.toLocalTime());
        ZoneIdAdapter.write(out, value.getZone());
    }

    @Override
    public ZonedDateTime read(AdapterContext context, JsonReader2 in, Class<ZonedDateTime> type) {
        return ZonedDateTime.of(LocalDateAdapterHelper.read(in), LocalTimeAdapterHelper.read(in), ZoneIdAdapter.read(in));
    }
}
