package app.core;

import java.time.YearMonth;

/** Year-months: the year, then the month as a byte. */
public class YearMonthAdapter extends BaseTypeAdapter<YearMonth> {
    public YearMonthAdapter() {
        setImmutable(true);
    }

    public YearMonthAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, YearMonth value) {
        out.writeInt(value.getYear(), true);
        out.writeByte(value.getMonthValue());
    }

    @Override
    public YearMonth read(AdapterContext context, JsonReader2 in, Class<YearMonth> type) {
        int year = in.readInt(true);
        byte month = in.readByte();
        return YearMonth.of(year, month);
    }
}
