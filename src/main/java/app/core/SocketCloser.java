/*
 * Timeout adapter for one socket. wrapTimeout turns a timeout into a SocketTimeoutException, and
 * closeSocket closes the socket while logging any failure instead of passing it on.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import javax.annotation.Nullable;

public final class SocketCloser
extends AsyncTimeoutBase {
    public final Socket socket;

    public SocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException wrapTimeout(@Nullable IOException iOException) {
        // The message is decoded through CryptoUtil with two keys derived from KeyProviderB.key().
        InterruptedIOException interruptedIOException = new SocketTimeoutException(CryptoUtil.decode("", (short)(KeyProviderB.key() ^ 0xFFFFB561), (short)(KeyProviderB.key() ^ 0xFFFF826E)));
        // The given IOException becomes the cause only when it is non-null.
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    @Override
    public void closeSocket() {
        // The log prefix is built from code points through CharCodec, keyed by
        // RandomSource.nextInt2(), before the close is attempted.
        short s = (short)(RandomSource.nextInt2() ^ 0x2D17);
        CodePointIterator codePointIterator = new CodePointIterator("");
        int[] codePoints = new int[""
        .length()];
        int i = 0;
        while (codePointIterator.hasNext()) {
            int n = codePointIterator.next();
            CharCodec charCodec = CharCodec.of(n);
            codePoints[i] = charCodec.encodeChar(charCodec.keyFor(n) - (s ^ i));
            i++;
        }
        String string = new String(codePoints, 0, i);
        try {
            this.socket.close();
        }
        catch (Exception exception) {
            // Any exception from close is logged at WARNING with the socket appended and then
            // swallowed.
            BufferFactory2.logger.log(Level.WARNING, string + this.socket, exception);
        }
        catch (AssertionError assertionError) {
            // An AssertionError is swallowed the same way only when BufferFactory2.isRecoverable
            // accepts it; otherwise it is rethrown.
            if (BufferFactory2.isRecoverable(assertionError)) {
                BufferFactory2.logger.log(Level.WARNING, string + this.socket, assertionError);
                return;
            }
            throw assertionError;
        }
    }
}
