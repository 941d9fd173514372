package app.core;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads one value of a JSON array for {@link StreamJsonReader}. Implementations define one of the names below;
 * each default hands on to the next.
 */
public interface ParserFactory<T> {
    default T parse(StreamJsonReader reader, BufferedReader in) throws AppException2, IOException {
        return read(reader, in);
    }

    default T read(StreamJsonReader reader, BufferedReader in) throws AppException2, IOException {
        return parseReader(reader, in);
    }

    default T parseReader(StreamJsonReader reader, BufferedReader in) throws AppException2, IOException {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
