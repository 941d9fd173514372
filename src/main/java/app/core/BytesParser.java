/*
 * Parses a raw byte array into a T, or throws IOException.
 */
package app.core;

import java.io.IOException;

public interface BytesParser<T> {
    T parse(byte[] cmd) throws IOException;
}
