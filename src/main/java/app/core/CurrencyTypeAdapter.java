package app.core;

import java.util.Currency;

/**
 * Adapts a {@link java.util.Currency} by its ISO 4217 currency code.
 */
public class CurrencyTypeAdapter extends BaseTypeAdapter<Currency> {
    
    {
        setNoCopy(true);
        setEnabled(true);
    }

    /**
     * Writes the currency code of {@code currency}, or null when {@code currency} is null.
     */
    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Currency currency) {
        writer.writeString(currency == null ? null : currency.getCurrencyCode());
    }

    /**
     * Reads a currency from its code; returns null when the read value is null.
     */
    @Override
    public Currency read(AdapterContext context, JsonReader2 reader, Class<Currency> contextClass) {
        String ts = reader.readString();
        return ts == null ? null : Currency.getInstance(ts);
    }
}
