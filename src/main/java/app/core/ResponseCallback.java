/*
 * Handles the reply to a challenge transfer. It logs the reply's first byte and then chooses the
 * next step. A first byte of -1 cancels through the state callback. Otherwise, when this is a
 * retry or no new beacon challenge response is present, the callback gets a GeneralException, and
 * in the remaining case the StreamHandler is asked to transfer again with the retry flag true.
 * Lower-layer errors go straight to the callback.
 */
package app.core;

public class ResponseCallback implements MessageListener {
    public final StateListener2 callback;
    public final StreamHandler client;
    public final BleConnection listener;
    public final ChallengeResponse requestInfo;
    /**
     * When set, a non-cancel reply is reported as an error instead of starting another transfer.
     */
    public final boolean retry;

    public ResponseCallback(StreamHandler streamHandler, StateListener2 stateListener2, boolean z, ChallengeResponse challengeResponse, BleConnection bleConnection) {
        this.client = streamHandler;
        this.callback = stateListener2;
        this.retry = z;
        this.requestInfo = challengeResponse;
        this.listener = bleConnection;
    }

    @Override // app.core.MessageListener
    public void onBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        short key = (short) (KeyProviderB.key() ^ (-783));
        short step = (short) (KeyProviderB.key() ^ (-12160));
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            iArr[i] = codec.fromValue(value - (i * step ^ key));
            i++;
        }
        sb.append(new String(iArr, 0, i));
        // Callers must deliver at least one byte; an empty array throws
        // ArrayIndexOutOfBoundsException before any callback runs.
        sb.append(bArr[0]);
        Logger3.debug(sb.toString());
        // -1 is the byte 0xFF. Only the first byte is inspected; the rest of the array is ignored.
        if (bArr[0] == -1) {
            this.callback.onCancel();
        } else if (this.retry || this.requestInfo.newBeaconChallengeResponse == null) {
            StateListener2 stateListener2 = this.callback;
            short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 12960);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint = codePointIterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                iArr2[i2] = codec.fromValue(value - (fallbackInt ^ i2));
                i2++;
            }
            stateListener2.onResult(new GeneralException(new String(iArr2, 0, i2)));
        } else {
            // Example: reply {5} with retry false and a non-null newBeaconChallengeResponse starts
            // a new transfer here, passing true as the retry argument.
            StreamHandler.invokeTransfer(this.client, this.listener, this.requestInfo, true, this.callback);
        }
    }

    @Override // app.core.MessageListener
    public void onResult(GeneralException generalException) {
        this.callback.onResult(generalException);
    }
}
