package app.core;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** {@link Time} values as text of the form {@code hh:mm:ss a}. */
public final class TimeTypeAdapter extends JsonTypeAdapter<Time> {
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        try {
            return new Time(format.parse(in.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonWrapException(e);
        }
    }

    @Override
    public synchronized void writeValue(JsonWriter out, Time value) throws IOException {
        out.value(value == null ? null : format.format(value));
    }
}
