/*
 * Declares three callbacks: progress, completion and a result carrying a DownloadException. Each
 * default method only forwards to one of them, so an implementor needs just those three.
 */
package app.core;

public interface StatusListener {

    void onProgress(float transfer, String s);

    void onComplete();

    void onResult(DownloadException penaltyException);

    default void sendMessage(DownloadException penaltyException) {
        onResult(penaltyException);
    }

    // The same calls under the names that other callers use.

    default void onDone() {
        onComplete();
    }

    default void onStart(DownloadException penaltyException) {
        onResult(penaltyException);
    }

    default void onSourceChanged(DownloadException penaltyException) {
        onResult(penaltyException);
    }

    /**
     * Both arguments pass through unchanged.
     */
    default void setProgress(float transfer, String s) {
        onProgress(transfer, s);
    }
}
