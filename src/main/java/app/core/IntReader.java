package app.core;

import java.io.BufferedReader;
import java.io.IOException;

/** Reads an int value of a JSON array for {@link StreamJsonReader}. */
public final class IntReader implements ParserFactory {
    @Override
    public final Object parse(StreamJsonReader reader, BufferedReader in) throws AppException2, IOException {
        return StreamJsonReader.intOf(reader, in);
    }
}
