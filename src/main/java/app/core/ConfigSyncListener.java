/*
 * Listens to a slider on behalf of a ConnectionRetryRunnable. A reset posts a transfer for that
 * runnable's service and manager. A value change reports a DownloadException, carrying the event,
 * to the service's callback.
 */
package app.core;

public class ConfigSyncListener implements SliderListener {

  public final ConnectionRetryRunnable source;

  public ConfigSyncListener(ConnectionRetryRunnable source) {
    this.source = source;
  }

  @Override
  public void onReset() {
    GattSession.postTransferFor(this.source.service, this.source.manager);
  }

  @Override
  public void onValueChanged(Event value) {
    // The message comes from a literal decoded with two keys, each derived from
    // SecureRandomSource2.
    GattSession.getCallback(this.source.service)
        .reportError(new DownloadException(
            CryptoUtil2.decodeOffsetString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x73db), (short)(SecureRandomSource2.getFallbackInt() ^ 7960)),
            value));
  }
}
