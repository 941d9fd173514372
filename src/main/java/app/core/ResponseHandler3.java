/*
 * Handles the outcome of a request for a ChallengeResponse. On success it hands the response, the
 * connection and the emitter to StreamHandler.invokeTransfer with false as its flag. On failure it
 * logs the error and reports it to the emitter wrapped in a GeneralException.
 */
package app.core;

public class ResponseHandler3 implements ResultCallback9<ChallengeResponse> {
    public final BleConnection connection;
    public final StreamHandler owner;
    public final StateListener2 emitter;

    public ResponseHandler3(StreamHandler owner, BleConnection connection, StateListener2 emitter) {
        this.owner = owner;
        this.connection = connection;
        this.emitter = emitter;
    }

    @Override // app.core.ResultCallback9
    public void onSuccess(ChallengeResponse response) {
        // The owner is passed to the static invokeTransfer as an argument, together with the
        // stored connection and emitter.
        StreamHandler.invokeTransfer(this.owner, this.connection, response, false, this.emitter);
    }

    @Override // app.core.ResultCallback9
    public void onError(HttpErrorException ex) {
        short key = (short) (KeyProviderI.getKey() ^ 0xfffff235);
        short key2 = (short) (KeyProviderI.getKey() ^ 0xffffb1f1);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encodeChar(key + i + codec.lengthOf(codePoint) - key2);
            i++;
        }
        Logger3.errorWithThrowable(new String(chars, 0, i), ex);
        this.emitter.onResult(new GeneralException(ex));
    }
}
