/*
 * Callbacks for progress updates, successful completion and failure of an operation.
 */
package app.core;

public interface ProgressListener2 {
    void onProgress(float progress, String message);
    void onComplete();
    void onError(GeneralException exception);
}
