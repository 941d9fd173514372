/*
 * Adapts an ApiCall to the remote request handler. sendRequest runs the call against the
 * connection manager's client, and any RuntimeException from that run becomes an error status on
 * the same call. onError builds a status with code 10 whose message joins the exception's simple
 * name and localized message, while onStatus forwards a status unchanged. Both report paths catch
 * IllegalStateException from reportStatus and log it as a warning rather than propagating it.
 * Listener registration passes the wrapped call to the registry.
 */
package app.core;

import android.os.DeadObjectException;
import android.util.Log;

public final class CommandCallback<A extends ApiCall<? extends SessionProvider2, Marker15>> extends RemoteErrorHandler {
    public final A apiCall;

    /**
     * The int goes to the superclass. A null apiCall is rejected at construction, so later methods
     * can use it without checks.
     */
    public CommandCallback(int i, A apiCall) {
        super(i);
        this.apiCall = (A) Preconditions3.checkNotNullWithMessage(apiCall, CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 0x7721)));
    }

    @Override
    public final void sendRequest(ConnectionManager2<?> connectionManager2) throws DeadObjectException {
        // Only RuntimeException is routed to onError; a DeadObjectException from execute
        // propagates to the caller as declared.
        try {
            this.apiCall.execute(connectionManager2.getClient());
        } catch (RuntimeException e) {
            onError(e);
        }
    }

    @Override
    public final void onStatus(ErrorResult3 errorResult3) {
        try {
            // A status arriving when the call cannot take one raises IllegalStateException; it is
            // logged with its stack trace and swallowed.
            this.apiCall.reportStatus(errorResult3);
        } catch (IllegalStateException e) {
            // Decode the log tag
            short tagKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7a03);
            short tagOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6c17);
            int[] tagCodePoints = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagCodePoints[tagLength] = codec.encode(codec.decode(codePoint) - (tagKey + tagLength) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodePoints, 0, tagLength);
            // Decode the log message
            short messageKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1a96);
            short messageOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x590f);
            int[] messageCodePoints = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                messageCodePoints[messageLength] = codec.encode(messageKey + messageLength + codec.decode(codePoint) + messageOffset);
                messageLength++;
            }
            Log.w(tag, new String(messageCodePoints, 0, messageLength), e);
        }
    }

    @Override
    public final void onError(Exception exception) {
        Object defaultResult = ErrorResult3.DEFAULT;
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // The 2 reserves room for the separator. String.valueOf makes a null message count as the
        // four characters of "null", which is also what append writes for it.
        int capacity = String.valueOf(simpleName).length() + 2 + String.valueOf(localizedMessage).length();
        StringBuilder builder = new StringBuilder(capacity).append(simpleName);
        // Decode the separator between the exception name and its message
        short key = (short) (RandomSource.nextInt2() ^ 0x6222);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = DecodeTable.table;
            codePoints[count] = codec.encode((table[count % table.length] ^ key + key + count) + value);
            count++;
        }
        String message = builder.append(new String(codePoints, 0, count)).append(localizedMessage).toString();
        // The message reads simple name, separator, then localized message. For example, a
        // TimeoutException with message "late" gives TimeoutException, the separator and late.
        ErrorResult3 errorResult3 = new ErrorResult3(10, message);
        try {
            this.apiCall.reportStatus(errorResult3);
        } catch (IllegalStateException e) {
            Log.w(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x5864)), AppUtils.decodeStringOffset("", (short) (KeyProviderI.key() ^ 0xffffdbee)), e);
        }
    }

    @Override
    public final void onPermissionResult(ListenerRegistry listenerRegistry, boolean z) {
        // The wrapped call itself is registered as the observer, together with the flag unchanged.
        listenerRegistry.addObserver(this.apiCall, z);
    }
}
