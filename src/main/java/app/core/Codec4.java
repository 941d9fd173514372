package app.core;

/**
 * A value that writes itself to JSON and reads itself back, through the adapter context.
 */
public interface Codec4 {
    void write(AdapterContext context, JsonWriter2 out);

    void read(AdapterContext context, JsonReader2 in);
}
