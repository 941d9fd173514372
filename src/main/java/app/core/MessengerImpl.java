/*
 * Implements Messenger2 by writing a verbose log line for each event and then forwarding the event
 * to the listener returned by VideoController.getProgressView for the held connection. That
 * listener is looked up again on every call. Messages and labels end in onResult with a
 * DownloadException, codes end in onProgress, and close ends in onComplete. Log prefixes and the
 * label are built at call time from code points shifted by keys taken from key providers.
 */
package app.core;

public class MessengerImpl implements Messenger2 {
  public final VideoController connection;

  public MessengerImpl(VideoController connection) {
    this.connection = connection;
  }

  @Override
  public void sendMessage(String message) {
    StringBuilder builder = new StringBuilder();
    // The short cast keeps only the low 16 bits of the XOR. For example, a seed of 0x1234 gives
    // 0xffffc13a, stored as -16070.
    short key = (short) (SeedState.getSeed() ^ 0xffffd30e);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each code point is shifted by three times the key plus its index. The sum is computed as
      // an int and is not cut back to 16 bits. Example: key 10, index 2 and keyOf 100 give
      // encode(132).
      codePoints[index] = codec.encode(key + key + key + index + codec.keyOf(codePoint));
      index++;
    }

    Logger3.verbose(builder.append(new String(codePoints, 0, index)).append(message).toString());
    // The DownloadException carries the raw message, not the prefixed log text.
    VideoController.getProgressView(connection).onResult(new DownloadException(message));
  }

  @Override
  public void sendCode(int code) {
    StringBuilder text = new StringBuilder()
        .append(TextTools.decodeSimple("", (short) (KeyProviderB.getKey() ^ 0xffffa0f4)))
        .append(code)
        .append(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x59DF),
            (short) (SecureRandomSource2.getFallbackInt() ^ 0xD85)));
    Logger3.verbose(text.toString());
    // The listener receives as progress whatever updateProgress computes from the code, with false
    // passed as its flag.
    VideoController.getProgressView(connection)
        .onProgress(VideoController.updateProgress(connection, code, false),
            CipherReflectionUtil.decodeStringWithXor("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x5DA9)));
  }

  @Override
  public void sendClose() {
    Logger3.verbose(CryptoUtil2.decodeWithKeyPair("", (short) (SecureRandomSource.getSeedInt() ^ 0x6977),
        (short) (SecureRandomSource.getSeedInt() ^ 0x70b5)));
    VideoController.getProgressView(connection).onComplete();
  }

  @Override
  public void sendLabel() {
    Logger3.verbose(Utils2.decodeOffset("", (short) (KeySource.key() ^ 0xffffba7b)));
    StatusListener2 progressView = VideoController.getProgressView(connection);
    short key = (short) (SecureRandomSource.getSeedInt() ^ 0x1474);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[index] = codec.encode(key + index + codec.keyOf(codePoint));
      index++;
    }
    String label = new String(codePoints, 0, index);
    progressView.onResult(new DownloadException(label));
  }
}
