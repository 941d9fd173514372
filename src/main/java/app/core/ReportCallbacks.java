/*
 * Callback for a discovery request. On success it calls SessionController.sendEach with the stored
 * reporter, session, metadata and results. On failure it turns the HTTP error into a response with
 * the reporter's account and passes it to results.onError.
 */
package app.core;

import java.util.Map;

public class ReportCallbacks implements ResultCallback9<DiscoveryResult> {
  public final SessionController reporter;
  public final BleConnection session;
  public final Map metadata;
  public final Callback6 results;
  public ReportCallbacks(final SessionController reporter, final BleConnection session, final Map metadata, final Callback6 results) {
    this.reporter = reporter;
    this.session = session;
    this.metadata = metadata;
    this.results = results;
  }

  @Override
  public void onSuccess(DiscoveryResult result) {
    SessionController.sendEach(reporter, session, metadata, results);
  }

  @Override
  public void onError(HttpErrorException e) {
    results.onError(e.toResponse(SessionController.getAccount(reporter)));
  }
}
