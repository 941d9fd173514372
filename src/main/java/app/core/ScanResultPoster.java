/*
 * Runnable that hands a fixed message to a callback when it runs. The message is captured at
 * construction, so each run delivers the same string to receiver.onMessage.
 */
package app.core;

/** Passes a message to a {@link MonitoredCallback} when run. */
public class ScanResultPoster implements Runnable {
  public final LegacyBrowserImpl owner;
  public final MonitoredCallback receiver;
  public final String message;

  public ScanResultPoster(LegacyBrowserImpl owner, MonitoredCallback receiver, String message) {
    this.owner = owner;
    this.receiver = receiver;
    this.message = message;
  }

  @Override
  public void run() {
    receiver.onMessage(message);
  }
}
