/*
 * Reads one float by delegating to StreamJsonReader.readFloat; AppException2 and IOException pass
 * straight to the caller.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderParser4 implements ParserFactory {
	@Override
	public final Object parse(StreamJsonReader reader, BufferedReader input)
			throws AppException2, IOException {
		return StreamJsonReader.readFloat(reader, input);
	}
}
