/*
 * Serializes an OffsetDateTime as three consecutive parts, its local date, local time and zone
 * offset, and rebuilds it from the same three.
 */
package app.core;

import java.time.OffsetDateTime;

public class OffsetDateTimeAdapter extends BaseTypeAdapter<OffsetDateTime> {
    public OffsetDateTimeAdapter() {
        super();
        this.setNoCopy(true);
    }

    public OffsetDateTimeAdapter(TimeAdapterAccess access) {
        this();
    }

    @Override
    public void write(AdapterContext adapterContext, JsonWriter2 out, OffsetDateTime value) {
        LocalDateAdapterHelper.write(out, value.toLocalDate());
        LocalTimeAdapterHelper.write(out, value.toLocalTime());
        ZoneOffsetAdapter.write(out, value.getOffset());
    }

    @Override
    public OffsetDateTime read(AdapterContext adapterContext, JsonReader2 in, Class<OffsetDateTime> cls) {
        // Arguments are evaluated left to right, so the reads consume date, time and offset in
        // exactly the order write emitted them; reordering either side corrupts the value.
        return OffsetDateTime.of(
            LocalDateAdapterHelper.read(in), LocalTimeAdapterHelper.read(in), ZoneOffsetAdapter.read(in));
    }
}
