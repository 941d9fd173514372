/*
 * Converts a LocalDateTime to and from JSON as a date part followed by a time part, each handled
 * by its own helper. read must consume the parts in the same order that write emits them.
 */
package app.core;

import java.time.LocalDateTime;

public class LocalDateTimeAdapter extends BaseTypeAdapter<LocalDateTime> {

    public LocalDateTimeAdapter() {
        this.setNoCopy(true);
    }

    public LocalDateTimeAdapter(final AdapterConfig config) {
        this();
    }

    @Override
    public void write(final AdapterContext context, final JsonWriter2 out, final LocalDateTime value) {
        LocalDateAdapterHelper.write(out, value.toLocalDate());
        LocalTimeAdapterHelper.write(out, value.toLocalTime());
    }

    @Override
    public LocalDateTime read(final AdapterContext context, final JsonReader2 in, final Class<LocalDateTime> cls) {
        return LocalDateTime.of(LocalDateAdapterHelper.read(in), LocalTimeAdapterHelper.read(in));
    }
}
