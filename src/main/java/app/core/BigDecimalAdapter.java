/*
 * Converts BigDecimal values to and from JSON through the JsonTypeAdapter contract, reading a JSON
 * null token as a Java null.
 */
package app.core;

import java.io.IOException;
import java.math.BigDecimal;

public final class BigDecimalAdapter extends JsonTypeAdapter<BigDecimal> {
    @Override // app.core.JsonTypeAdapter
    public BigDecimal readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            // Consumes the null token so the reader moves past it before null is returned.
            in.nextNull();
            return null;
        }
        try {
            return new BigDecimal(in.nextString());
        } catch (NumberFormatException exception) {
            throw new JsonWrapException(exception);
        }
    }

    @Override // app.core.JsonTypeAdapter
    public void writeValue(JsonWriter out, BigDecimal value) throws IOException {
        out.value(value);
    }
}
