package app.core;

import java.io.IOException;

/** Converts a value of one type to another: an HTTP body to an object, an argument to a body or a string. */
public interface ValueConverter<F, T> {
    T convert(F value) throws IOException;
}
