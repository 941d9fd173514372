package app.core;

/** Marks the constructors of {@link ExceptionWrapperInvoker} and {@link InvokerBuilder} that the builder uses. */
public final class InvokerAccessToken {
    private InvokerAccessToken() {
    }
}
