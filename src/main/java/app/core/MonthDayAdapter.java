package app.core;

import java.time.MonthDay;

/** Month-days: the month, then the day, as bytes. */
public class MonthDayAdapter extends BaseTypeAdapter<MonthDay> {
    public MonthDayAdapter() {
        setImmutable(true);
    }

    public MonthDayAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, MonthDay value) {
        out.writeByte(value.getMonthValue());
        out.writeByte(value.getDayOfMonth());
    }

    @Override
    public MonthDay read(AdapterContext context, JsonReader2 in, Class<MonthDay> type) {
        byte month = in.readByte();
        byte day = in.readByte();
        return MonthDay.of(month, day);
    }
}
