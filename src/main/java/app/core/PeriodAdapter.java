/*
 * Serializes a Period as three integers written in the order years, months, days. Reading passes
 * three reads straight to Period.of.
 */
package app.core;

import java.time.Period;

public class PeriodAdapter extends BaseTypeAdapter<Period> {
    public PeriodAdapter() {
        setNoCopy(true);
    }

    /**
     * The marker argument is ignored, and construction is the same as with the no-argument
     * constructor.
     */
    public PeriodAdapter(PlaceholderHolder2 marker) {
        this();
    }

    @Override
    public void write(AdapterContext adapterContext, JsonWriter2 jsonGenerator, Period period) {
        // The reader consumes these three values positionally, so this order must match read.
        jsonGenerator.writeInt(period.getYears(), true);
        jsonGenerator.writeInt(period.getMonths(), true);
        jsonGenerator.writeInt(period.getDays(), true);
    }

    @Override
    public Period read(AdapterContext adapterContext, JsonReader2 jsonReader, Class<Period> cls) {
        // Java evaluates arguments left to right, so the three reads arrive as years, months,
        // days, matching write.
        return Period.of(jsonReader.readInt(true), jsonReader.readInt(true), jsonReader.readInt(true));
    }
}
