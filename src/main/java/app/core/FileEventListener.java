package app.core;

import java.io.File;

/**
 * 文件事件回调接口。
 */
public interface FileEventListener {
  void onFileReplaced(final File oldFile, final File newFile);
  void onStatusReported(final DownloadException exception);

  /** The same as {@link #onFileReplaced}. */
  default void onDownloaded(final File oldFile, final File newFile) {
    onFileReplaced(oldFile, newFile);
  }

  /** The same as {@link #onStatusReported}. */
  default void onError(final DownloadException exception) {
    onStatusReported(exception);
  }
}
