package app.core;

import java.util.concurrent.Executors;

/**
 * Builds an {@link ExceptionWrapperInvoker}: its tasks run on a cached thread pool, and their exceptions go to the
 * default event bus wrapped in an {@link ErrorResult2}.
 */
public class InvokerBuilder {

    public InvokerBuilder(InvokerAccessToken token) {
    }

    public ExceptionWrapperInvoker build() {
        return new ExceptionWrapperInvoker(Executors.newCachedThreadPool(), Consumer3.getDefault(), ErrorResult2.class,
                null, null);
    }
}
