package app.core;

/**
 * A typed value container that can be loaded later.
 *
 * @param <T>
 *          The wrapped value type.
 */
public interface ValueHolder4<T> {
  /**
   * Returns the value.
   *
   * @return The value.
   */
  T get();

  /**
   * Returns the key of this value.
   *
   * @return The key.
   */
  String getKey();

  /**
   * Whether the {@link ValueHolder4} has been loaded.
   *
   * @return {@code true} if the value is loaded.
   */
  boolean isLoaded();

  /**
   * Sets the callback for this value.
   *
   * @param cb
   *          The callback to attach.
   */
  void setCallback(ResultCallback2<T> cb);
}
