package app.core;

public class CallbackRunnable2 implements Runnable {
  public final Event event;

  public CallbackRunnable2(Event event) {
    this.event = event;
  }

  @Override
  public void run() {
    Event.getRunner(this.event).dispatch();
  }
}
