package app.core;

import java.time.LocalDate;

/** Dates: the year, then the month and the day as bytes. */
public class LocalDateAdapterHelper extends BaseTypeAdapter<LocalDate> {
    public LocalDateAdapterHelper() {
        setImmutable(true);
    }

    public LocalDateAdapterHelper(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, LocalDate value) {
        write(out, value);
    }

    public static void write(JsonWriter2 out, LocalDate value) {
        out.writeInt(value.getYear(), true);
        out.writeByte(value.getMonthValue());
        out.writeByte(value.getDayOfMonth());
    }

    @Override
    public LocalDate read(AdapterContext context, JsonReader2 in, Class<LocalDate> type) {
        return read(in);
    }

    public static LocalDate read(JsonReader2 in) {
        int year = in.readInt(true);
        int month = in.readByte();
        int dayOfMonth = in.readByte();
        return LocalDate.of(year, month, dayOfMonth);
    }
}
