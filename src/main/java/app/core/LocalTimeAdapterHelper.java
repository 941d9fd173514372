package app.core;

import java.time.LocalTime;

/** Times of day: hour, minute, second and nanoseconds, the last non-zero byte written inverted so that the zero parts after it are left out. */
public class LocalTimeAdapterHelper extends BaseTypeAdapter<LocalTime> {
    public LocalTimeAdapterHelper() {
        setImmutable(true);
    }

    public LocalTimeAdapterHelper(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, LocalTime value) {
        write(out, value);
    }

    public static void write(JsonWriter2 out, LocalTime value) {
        if (value.getNano() == 0) {
            if (value.getSecond() == 0) {
                if (value.getMinute() == 0) {
                    out.writeByte(~value.getHour());
                } else {
                    out.writeByte(value.getHour());
                    out.writeByte(~value.getMinute());
                }
            } else {
                out.writeByte(value.getHour());
                out.writeByte(value.getMinute());
                out.writeByte(~value.getSecond());
            }
        } else {
            out.writeByte(value.getHour());
            out.writeByte(value.getMinute());
            out.writeByte(value.getSecond());
            out.writeInt(value.getNano(), true);
        }
    }

    @Override
    public LocalTime read(AdapterContext context, JsonReader2 in, Class<LocalTime> type) {
        return read(in);
    }

    public static LocalTime read(JsonReader2 in) {
        int hour = in.readByte();
        int minute = 0;
        int second = 0;
        int nano = 0;
        if (hour < 0) {
            hour = ~hour;
        } else {
            minute = in.readByte();
            if (minute < 0) {
                minute = ~minute;
            } else {
                second = in.readByte();
                if (second < 0) {
                    second = ~second;
                } else {
                    nano = in.readInt(true);
                }
            }
        }
        return LocalTime.of(hour, minute, second, nano);
    }
}
