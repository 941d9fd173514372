package app.core;

/** A request body without bytes: writes nothing to the stream. */
public final class EmptyRequestBody extends RequestBody3 {
    @Override
    public void writeTo(Stream2 stream) {
    }
}
