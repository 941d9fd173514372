/*
 * Adapts a Date type adapter to java.sql.Timestamp: reading converts the delegate's Date by its
 * millisecond time, with null staying null, and writing passes the Timestamp to the delegate as
 * the Date it subclasses.
 */
package app.core;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapter extends JsonTypeAdapter<Timestamp> {

    public final JsonCodec context;
    public final JsonTypeAdapter jsonTypeAdapter;

    public TimestampAdapter(JsonCodec gsonContext, JsonTypeAdapter typeAdaper) {
        this.context = gsonContext;
        this.jsonTypeAdapter = typeAdaper;
    }

    @Override
    public Timestamp readValue(JsonReader3 reader) throws IOException {
        Date date = (java.util.Date) this.jsonTypeAdapter.readValue(reader);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void writeValue(JsonWriter writer, Timestamp timestamp) throws IOException {
        this.jsonTypeAdapter.writeValue(writer, timestamp);
    }
}
