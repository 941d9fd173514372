package app.core;

/**
 * A check made on an input, such as a context, that gives a result, such as whether a feature is available.
 */
public interface ContextCheck<F, T> {
}
