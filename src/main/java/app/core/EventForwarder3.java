/*
 * Records each delivered TokenParcel in the range cache of the handler owner's BeaconService,
 * tagged with the token fixed at construction.
 */
package app.core;

public class EventForwarder3 implements Presenter2 {

  public final ScanResultHandler delegate;

  public final long token;

  public EventForwarder3(ScanResultHandler handler, long token) {
    this.delegate = handler;
    this.token = token;
  }

  @Override public void deliver(TokenParcel data) {
    BeaconService.getRangeCache(delegate.owner).recordToken(data, token);
  }
}
