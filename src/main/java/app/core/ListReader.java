package app.core;

/** A list of ints that the packed-field readers of {@link WireReader} append to. */
public interface ListReader {
    void addInt(int value);
}
