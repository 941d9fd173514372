/*
 * Hands out one shared ExecutorProviderImpl, created on first request under the class lock.
 */
package app.core;

/**
 * Lazily creates the shared {@link ExecutorProvider2}.
 */
@Deprecated
public class LegacyRegistry {
  public static ExecutorProvider2 registry;

  @Deprecated
  public static synchronized ExecutorProvider2 getRegistry() {
    if (registry == null) {
      registry = new ExecutorProviderImpl();
    }
    return registry;
  }
}
