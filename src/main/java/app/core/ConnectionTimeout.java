/*
 * Links an async timeout to a stream. When the timeout fires, timedOut closes the stream with the
 * CANCEL error code. throwIfTimedOut lets the calling thread raise an InterruptedIOException when
 * exit() reports that the timeout fired.
 */
package app.core;

import java.io.InterruptedIOException;

public class ConnectionTimeout extends AsyncTimeoutBase {
    public final Stream stream;

    public ConnectionTimeout(Stream stream) {
        this.stream = stream;
    }

    @Override // app.core.AsyncTimeoutBase
    public void timedOut() {
        this.stream.closeWithErrorQuietly(ErrorCode.CANCEL);
    }

    /**
     * Calls exit() once. If exit() returns false the method returns normally. Otherwise it throws
     * InterruptedIOException with a message text built at run time.
     */
    public void throwIfTimedOut() throws InterruptedIOException {
        if (!exit()) {
            return;
        }
        short key = (short) (RandomState.getSeed() ^ 0x3365);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromOffset((key ^ index) + mapper.toOffset(codePoint));
            index++;
        }
        throw new InterruptedIOException(new String(codes, 0, index));
    }
}
