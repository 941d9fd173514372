/*
 * Carries a name to a callback for later delivery: run passes the stored name to handler.onMessage
 * on whichever thread executes the task.
 */
package app.core;

/** Delivers a message to a {@link MonitoredCallback}. */
public class MessageTask implements Runnable {
  public final BrowserServiceBase context;
  public final MonitoredCallback handler;
  public final String name;

  public MessageTask(BrowserServiceBase context, MonitoredCallback handler, String name) {
    this.context = context;
    this.handler = handler;
    this.name = name;
  }

  @Override public void run() {
    handler.onMessage(name);
  }
}
