/*
 * Maps a raw class to a ResolvedMember, with a separate check of whether a class is supported.
 */
package app.core;

public interface TypeResolver {
  ResolvedMember resolve(Class<?> rawType);

  boolean isSupported(Class<?> rawType);
}
