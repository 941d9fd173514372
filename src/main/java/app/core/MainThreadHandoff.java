/*
 * When the connection is ready, posts a ClassNameTask to the handler taken from the host's
 * manager, so the task runs on that handler's thread rather than the caller's.
 */
package app.core;

public final class MainThreadHandoff implements ConnectionRequest {
  public final ConnectionManager2 host;

  public MainThreadHandoff(final ConnectionManager2 parent) {
    this.host = parent;
  }

  @Override
  public final void onReady() {
    ClientRequestManager.getHandler(host.manager).post(new ClassNameTask(this));
  }
}
