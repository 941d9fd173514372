package app.core;

import java.io.IOException;

/** Turns the stored bytes of a configuration value into the value. */
public interface ValueFunction<T> {
    T deserialize(byte[] bytes) throws IOException;
}
