/*
 * Callback pair that reports an int count through onProgress and completion through onDone.
 */
package app.core;

public interface ProgressListener {
    void onDone();

    void onProgress(int bytesWritten);
}
