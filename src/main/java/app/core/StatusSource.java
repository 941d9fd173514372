package app.core;

/**
 * A StatusSource exposes status flags and the related settings and metrics payloads.
 */
public interface StatusSource extends Base {
  boolean isRunning();
  FirstPayload getSettings();
  SecondPayload getMetrics();
  boolean isActive();
}
