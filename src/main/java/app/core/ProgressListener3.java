/*
 * Receives source changes with a DownloadException, progress values and a ready signal.
 */
package app.core;

public interface ProgressListener3 {

   public void onSourceChanged(DownloadException exception);

   public void onProgress(float progress);

   public void onReady();

}
