/*
 * Declares one method for each I/O kind (input stream, output stream, readable channel, writable
 * channel and seekable channel). Each method returns a wrapped version of the given stream or
 * channel and takes an extra byte array alongside it. All of them may throw
 * GeneralSecurityException or IOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

public interface StreamDecryptor {
    InputStream wrapInputStream(InputStream inputStream, byte[] bytes) throws GeneralSecurityException, IOException;

    OutputStream wrapOutputStream(OutputStream outputStream, byte[] bytes) throws GeneralSecurityException, IOException;

    ReadableByteChannel wrapReadChannel(ReadableByteChannel readableByteChannel, byte[] bytes) throws GeneralSecurityException, IOException;

    WritableByteChannel wrapWriteChannel(WritableByteChannel writableByteChannel, byte[] bytes) throws GeneralSecurityException, IOException;

    SeekableByteChannel newSeekableDecryptingChannel(SeekableByteChannel seekableByteChannel, byte[] bytes) throws GeneralSecurityException, IOException;
}
