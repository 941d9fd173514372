/*
 * Relays a load task's ready, progress and source-change events to the status view that
 * LoadController keeps for the task's host.
 */
package app.core;

/**
 * Forwards progress events of a {@link LoadTask} to its progress view.
 */
public class LayerController implements ProgressListener3 {

  public final LoadTask target;

  public LayerController(LoadTask target) {
    this.target = target;
  }

  @Override
  public void onReady() {
    // With no pending requests the view is told loading is complete; otherwise
    // LoadController.accessFinishLoading handles the finish.
    if (LoadController.getPendingRequests(target.host) == null) {
      LoadController.getProgressView(target.host).onComplete();
    } else {
      LoadController.accessFinishLoading(target.host);
    }
  }

  @Override
  public void onProgress(float percentage) {
    StatusListener progressView = LoadController.getProgressView(target.host);
    // Maps the percentage into the task's range: scaleX 0.2, scaleY 0.5 and a percentage of 0.6
    // give 0.2 + 0.3 = 0.5.
    float value = target.scaleX + (target.scaleY * percentage);
    short key = (short) (KeySource.key() ^ 0xffffe9a1);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      int decoded = codec.decode(codePoint);
      short[] mask = MaskTable.VALUES;
      // Because + binds tighter than ^, the mask entry, cycling by index, is XORed with key +
      // length, and that result is subtracted.
      codes[length] = codec.encode(decoded - (mask[length % mask.length] ^ key + length));
      length++;
    }
    progressView.onProgress(value, new String(codes, 0, length));
  }

  @Override
  public void onSourceChanged(DownloadException newSource) {
    StatusListener progressView = LoadController.getProgressView(target.host);
    progressView.onResult(newSource);
  }
}
