package app.core;

/** Runs the owner's dispatch for the given epoch. */
public final class DispatchRunnable2 implements Runnable {

  public final ConnectionManager2 owner;

  public final int epoch;

  public DispatchRunnable2(ConnectionManager2 owner, int epoch) {
    this.owner = owner;
    this.epoch = epoch;
  }

  @Override
  public final void run() {
    ConnectionManager2.dispatch(this.owner, this.epoch);
  }
}
