/*
 * Handles the outcome of a request returning a ChallengeResponse: success forwards the result,
 * store and callback to CharacteristicOperator.runWrite, while an error is logged and reported to
 * the callback as a DownloadException.
 */
package app.core;

public class ResultListener3 implements ResultCallback9<ChallengeResponse> {
    public final CharacteristicOperator store;
    public final Completion callback;

    public ResultListener3(CharacteristicOperator store, Completion callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ChallengeResponse result) {
        CharacteristicOperator.runWrite(store, result, callback);
    }

    @Override
    public void onError(HttpErrorException error) {
        short factor1 = (short) (KeyProviderB.key() ^ 0xffffa26d);
        Logger3.errorWithThrowable(CryptoUtil2.decodeShiftString("", factor1), error);
        short factor2 = (short) (KeyProviderI.key() ^ 0xffffe745);
        callback.onSessionChanged(new DownloadException(AppUtils.decodeStringOffset("", factor2)));
    }
}
