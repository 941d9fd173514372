package app.core;

import java.time.Year;

/** Years by their number. */
public class YearAdapter extends BaseTypeAdapter<Year> {
    public YearAdapter() {
        setImmutable(true);
    }

    public YearAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, Year value) {
        out.writeInt(value.getValue(), true);
    }

    @Override
    public Year read(AdapterContext context, JsonReader2 in, Class<Year> type) {
        return Year.of(in.readInt(true));
    }
}
