package app.core;

public abstract class Task3 {

  /** Run task logic. */
  public abstract void execute();
}
