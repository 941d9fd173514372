/*
 * Adapter that stores a regex Pattern as its source string followed by its flag bits, and
 * recompiles it when reading.
 */
package app.core;

import java.util.regex.Pattern;

public class PatternAdapter extends BaseTypeAdapter<Pattern> {

    public PatternAdapter() {
        setNoCopy(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 out, Pattern value) {
        out.writeString(value.pattern());
        // read must take the values in this same order, string first and then flags.
        out.writeNumber(value.flags(), true);
    }

    @Override
    public Pattern read(AdapterContext context, JsonReader2 reader, Class<Pattern> type) {
        String pattern = reader.readString();
        int flags = reader.readFlags(true);
        return Pattern.compile(pattern, flags);
    }
}
