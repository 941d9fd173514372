/*
 * Chains default callbacks into two rings. In the start ring, onStart runs through onSuccess to
 * notifyReady and back to onStart. In the failure ring, onSessionChanged runs through the
 * DownloadException and GeneralException overloads and back to onSessionChanged. An override
 * anywhere in a ring receives every call that enters that ring. With no override, a call keeps
 * circling until the stack overflows.
 */
package app.core;

/**
 * 开始与状态变化的回调。
 */
public interface Completion {

    /**
     * 开始时调用。
     */
    default void onStart() {
        onSuccess();
    }

    /**
     * 状态变化时调用。
     *
     * @param downloadException 当前状态
     */
    default void onSessionChanged(DownloadException downloadException) {
        onFailure(downloadException);
    }

    // The same two calls under the other names that callers and implementations use; each forwards to the next
    // of its kind, so an implementation overrides one name of each.

    default void onSuccess() {
        release();
    }

    default void release() {
        flush();
    }

    default void flush() {
        onCancel();
    }

    default void onCancel() {
        complete();
    }

    default void complete() {
        notifyReady();
    }

    default void notifyReady() {
        onStart();
    }

    default void onFailure(DownloadException downloadException) {
        onMessage(downloadException);
    }

    default void onMessage(DownloadException downloadException) {
        onError(downloadException);
    }

    default void onError(DownloadException downloadException) {
        dispatch(downloadException);
    }

    default void dispatch(DownloadException downloadException) {
        // A DownloadException d whose cause is not a GeneralException becomes new
        // GeneralException(message, d); asDownload then finds d as the cause and returns d itself
        // rather than a second wrapper.
        dispatch(asGeneral(downloadException));
    }

    default void dispatch(GeneralException generalException) {
        attach(generalException);
    }

    default void attach(GeneralException generalException) {
        onResult(generalException);
    }

    default void onResult(GeneralException generalException) {
        onFailure(generalException);
    }

    default void onFailure(GeneralException generalException) {
        onSessionChanged(asDownload(generalException));
    }

    private static GeneralException asGeneral(DownloadException e) {
        return e.getCause() instanceof GeneralException ? (GeneralException) e.getCause() : new GeneralException(e.getMessage(), e);
    }

    private static DownloadException asDownload(GeneralException e) {
        return e.getCause() instanceof DownloadException ? (DownloadException) e.getCause() : new DownloadException(e.getMessage(), e);
    }

}
