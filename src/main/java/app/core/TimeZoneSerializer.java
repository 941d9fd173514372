package app.core;

import java.util.TimeZone;

/** Time zones by their id. */
public class TimeZoneSerializer extends BaseTypeAdapter<TimeZone> {
    public TimeZoneSerializer() {
        setNoCopy(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 output, TimeZone timeZone) {
        output.writeString(timeZone.getID());
    }

    @Override
    public TimeZone read(AdapterContext context, JsonReader2 input, Class<TimeZone> type) {
        return TimeZone.getTimeZone(input.readString());
    }
}
