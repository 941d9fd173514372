/*
 * Implements ParserFactory by passing both readers to StreamJsonReader.readLongFrom and returning
 * its result as an Object.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class BufferedParser implements ParserFactory {
    @Override
    public final Object parse(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
        return StreamJsonReader.readLongFrom(jsonReader, reader);
    }
}
