package app.core;

/**
 * What a {@link CallInterceptor} is told about the call that has just run.
 */
public interface CallContext {
}
