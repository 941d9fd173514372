/*
 * Lets a caller check whether a model class is handled before creating its StatusSource2.
 */
package app.core;

public interface ClassResolver {
  boolean isSupported(Class<?> modelClass);
  StatusSource2 createFor(Class<?> modelClass);
}
