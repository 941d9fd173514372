package app.core;

/** Holds the default instance of a message. */
public final class InstanceHolder<T extends GeneratedMessage2<T, ?>>
    extends AbstractHolder<T> {
  public T instance;

  public InstanceHolder(T instance) {
    this.instance = instance;
  }
}
