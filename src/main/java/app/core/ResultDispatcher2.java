/*
 * Runnable that, when run, passes the listeners of its owner's target to
 * ListenerDispatcher.dispatch.
 */
package app.core;

public class ResultDispatcher2 implements Runnable {

  public final EventPoster owner;

  public ResultDispatcher2(EventPoster owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ListenerDispatcher.dispatch(owner.target.listeners);
  }
}
