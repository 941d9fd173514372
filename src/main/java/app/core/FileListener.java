/*
 * Handles file events for one BackgroundTask. When a file is replaced, it sets the source's video
 * scale and starts an upload with a matching callback. When an error is reported, it logs it and
 * forwards a wrapped exception to the source's progress view.
 */
package app.core;

import java.io.File;

  public class FileListener implements FileEventListener {
    public final BackgroundTask config;

    public FileListener(BackgroundTask config) {
      this.config = config;
    }


    @Override
    public void onFileReplaced(File oldFile, File newFile) {
      // The scale is 2 only when highQuality and announceMode are both set. Every other
      // combination gives 1.
      if (config.highQuality && config.announceMode) {
        VideoController.setScale(config.source, 2);
      } else {
        VideoController.setScale(config.source, 1);
      }

      // Example: with highQuality true and a non-null oldFile, oldFile is uploaded with a callback
      // built from both files. With highQuality false or oldFile null, newFile is uploaded with
      // the default callback.
      if (config.highQuality && oldFile != null) {
        Messenger2 callbackTask = VideoController.createDownloadCallbackFor(config.source, config.announceMode, newFile, oldFile);
        VideoController.startUpload(config.source, oldFile, callbackTask);
      } else {
        Messenger2 callbackTask = VideoController.createDefaultCallbackFor(config.source, newFile);
        VideoController.startUpload(config.source, newFile, callbackTask);
      }
    }

    @Override
    public void onStatusReported(DownloadException error) {
      // The message is rebuilt by subtracting key XOR position from each encoded character. The
      // same text is used for the log entry and for the wrapping exception.
      short key = (short) (ShiftKeys.getKey() ^ 0xffffd0d9);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int next = cursor.next();
        CharCodec codec = CharCodec.forChar(next);
        codes[count] = codec.fromCode(codec.toCode(next) - (key ^ count));
        count++;
      }
      String message = new String(codes, 0, count);
      Logger3.errorWithThrowable(message, error);
      StatusListener2 progressView = VideoController.getProgressView(config.source);
      DownloadException wrapped = new DownloadException(message, error);
      progressView.onStatusReported(wrapped);
    }
  }
