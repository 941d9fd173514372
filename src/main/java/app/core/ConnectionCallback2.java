/*
 * Reacts to connection events for an upload described by the owner's store and file. On connect it
 * starts the upload with a default callback built for that same store and file. On disconnect or a
 * received error it wraps a message in a DownloadException and hands it to the progress view
 * looked up for the owner's store.
 */
package app.core;

/**
 * Connection callback that starts the upload once connected and reports failures to the progress view.
 */
public class ConnectionCallback2 implements ConnectionListener7 {
  /**
   * Supplies the store and file that every callback method reads.
   */
  public final FileLogger owner;

  public ConnectionCallback2(FileLogger owner) {
    this.owner = owner;
  }

  @Override
  public void onConnected() {
    VideoController.startUpload(owner.store, owner.file,
        VideoController.createDefaultCallbackFor(owner.store, owner.file));
  }

  @Override
  public void onDisconnected() {
    StatusListener2 progressView = VideoController.getProgressView(owner.store);
    // Each code point is shifted by (count * step) ^ seed, with both values derived from a random
    // int XORed with a constant.
    short seed = (short) (RandomSource.nextInt2() ^ 0x1235);
    short step = (short) (RandomSource.nextInt2() ^ 0x148b);
    String encoded = "";
    int[] codePoints = new int[encoded.length()];
    CodePointIterator iterator = new CodePointIterator(encoded);
    int count = 0;
    // Decodes the error message one code point at a time.
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[count] = codec.fromValue((count * step ^ seed) + codec.toValue(codePoint));
      count++;
    }
    // Only the first count entries are used to build the message.
    String message = new String(codePoints, 0, count);
    progressView.onResult(new DownloadException(message));
  }

  @Override
  public void onReceived(GeneralException exception) {
    // The received exception's message is carried over into the DownloadException.
    VideoController.getProgressView(owner.store).onResult(new DownloadException(exception.getMessage()));
  }
}
