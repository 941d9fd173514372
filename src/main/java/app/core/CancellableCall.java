/*
 * Runnable that cancels one outstanding request. It sends a CANCEL error for it over the owner's
 * transport, then drops it from the owner's pending requests.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public class CancellableCall extends NamedRunnable {
  public final Connection owner;
  public final int requestId;
  public final List arguments;

  public CancellableCall(Connection owner, String s, Object[] objects, int requestId, List arguments) {
    super(s, objects);
    this.owner = owner;
    this.requestId = requestId;
    this.arguments = arguments;
  }

  @Override public void execute() {
    // Nothing is sent unless tryCancel accepts this id and argument list.
    if (owner.requests.tryCancel(requestId, arguments)) {
      try {
        owner.transport.send(requestId, ErrorCode.CANCEL);
        // The removal runs under the owner's lock and only after the send succeeds, so an
        // IOException leaves the entry pending.
        synchronized (owner) {
          owner.pendingRequests.remove(requestId);
        }
      } catch (IOException e) { /* Do nothing. */ }
    }
  }
}
