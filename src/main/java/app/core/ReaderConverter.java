/*
 * Parses a value by passing both the reader and the buffered reader to
 * StreamJsonReader.readBigDecimalFrom; the class holds no state.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderConverter implements ParserFactory
    {

        @Override
        public final Object parse(StreamJsonReader in, BufferedReader readerParser) throws AppException2, IOException {
            return StreamJsonReader.readBigDecimalFrom(in, readerParser);
        }

    }
