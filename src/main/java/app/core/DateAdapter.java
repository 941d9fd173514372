package app.core;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** {@link java.sql.Date} values as text of the form {@code MMM d, yyyy}. */
public final class DateAdapter extends JsonTypeAdapter<Date> {
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        try {
            return new Date(format.parse(in.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonWrapException(e);
        }
    }

    @Override
    public synchronized void writeValue(JsonWriter out, Date value) throws IOException {
        out.value(value == null ? null : format.format(value));
    }
}
