package app.core;

/**
 * Listener for progress, errors and completion.
 */
public interface StatusListener2 {

  /**
   * Reports progress together with a message.
   *
   * @param progress The current progress.
   * @param message The accompanying message.
   */
  void onProgress(float progress, String message);

  /** Reports an error. */
  void onResult(DownloadException e);

  /** Reports completion. */
  void onComplete();

  /** The same as {@link #onResult}. */
  default void onStatusReported(DownloadException e) {
    onResult(e);
  }

}
