package app.core;

/**
 * Creates type adapters.
 */
public interface TypeFactory {
  /**
   * Creates an adapter for the given {@code type}.
   */

  public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type);
}
