package app.core;

import java.io.IOException;

/** Lets the JSON adapters turn the name that a reader is at into a value, to read map keys of any type. */
public abstract class ProviderHolder {
    public abstract void write(JsonReader3 reader) throws IOException;
}
