package app.core;

import java.time.ZoneId;

/** Time-zone ids by their text. */
public class ZoneIdAdapter extends BaseTypeAdapter<ZoneId> {
    public ZoneIdAdapter() {
        setImmutable(true);
    }

    public ZoneIdAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, ZoneId value) {
        write(out, value);
    }

    public static void write(JsonWriter2 out, ZoneId value) {
        out.writeString(value.getId());
    }

    @Override
    public ZoneId read(AdapterContext context, JsonReader2 in, Class<ZoneId> type) {
        return read(in);
    }

    public static ZoneId read(JsonReader2 in) {
        return ZoneId.of(in.readString());
    }
}
