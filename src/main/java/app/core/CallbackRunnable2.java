/*
 * Runnable that, when run, dispatches the runner obtained from its DateInputView.
 */
package app.core;

public class CallbackRunnable2 implements Runnable {
  public final DateInputView event;

  public CallbackRunnable2(DateInputView event) {
    this.event = event;
  }

  @Override
  public void run() {
    DateInputView.getRunner(this.event).dispatch();
  }
}
