/*
 * Parser factory whose read call delegates to StreamJsonReader.readBigIntegerFrom with both
 * readers.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class ResponseReader implements ParserFactory {
    @Override
    public final Object read(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
        return StreamJsonReader.readBigIntegerFrom(jsonReader, reader);
    }
}
