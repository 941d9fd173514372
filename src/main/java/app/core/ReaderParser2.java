/*
 * A ParserFactory that passes the reader, and the StreamJsonReader instance it receives, to
 * StreamJsonReader.readStringFrom. It returns that result unchanged and lets its exceptions
 * propagate.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderParser2 implements ParserFactory {
    @Override
    public final Object parseReader(StreamJsonReader aParserOpakapaka, BufferedReader reader) throws AppException2, IOException {
        return StreamJsonReader.readStringFrom(aParserOpakapaka, reader);
    }
}
