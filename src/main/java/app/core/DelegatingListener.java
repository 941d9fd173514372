/*
 * Forwards release and attach straight to the wrapped Completion. Neither method reads the stored
 * owner.
 */
package app.core;

public class DelegatingListener implements Lifecycle2 {

  public final ModeFilter owner;
  public final Completion listener;

  public DelegatingListener(ModeFilter owner, Completion listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void release() {
    listener.release();
  }

  @Override
  public void attach(GeneralException result) {
    listener.attach(result);
  }
}
