/*
 * Parser factory whose parse passes both readers to StreamJsonReader.readBooleanFrom, with false
 * as the third argument, and returns the result.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderParser3 implements ParserFactory {
  @Override
  public final Object parse(StreamJsonReader reader, BufferedReader lineReader)
      throws AppException2 , IOException {
    return StreamJsonReader.readBooleanFrom(reader, lineReader, false);
  }
}
