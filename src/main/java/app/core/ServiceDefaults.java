package app.core;

import java.util.concurrent.Executor;

/**
 * The defaults that {@link RequestBuilder} uses for what it was not given: the body converter, the
 * transport, the executors and the log. {@link ComponentFactory} is the one set of defaults.
 */
public abstract class ServiceDefaults {
    public static final ServiceDefaults INSTANCE = new ComponentFactory();

    public static ServiceDefaults instance() {
        return INSTANCE;
    }

    // Each set of defaults defines one name of each pair; the other name answers the same.

    public BodyConverter createCodec() {
        return getRequestConverter();
    }

    public BodyConverter getRequestConverter() {
        return createCodec();
    }

    public Transport createTransport() {
        return getCallAdapterFactory();
    }

    public Transport getCallAdapterFactory() {
        return createTransport();
    }

    /** The executor that runs the calls. */
    public Executor createCachedExecutor() {
        return createCallbackExecutor();
    }

    public Executor createCallbackExecutor() {
        return createCachedExecutor();
    }

    /** The executor that runs the callbacks. */
    public Executor createSerialExecutor() {
        return createMainExecutor();
    }

    public Executor createMainExecutor() {
        return createSerialExecutor();
    }

    public LogSink createHandler() {
        return createBaseUrl();
    }

    public LogSink createBaseUrl() {
        return createHandler();
    }

    /** True when the okhttp-based client can be used. */
    public static boolean isEnabled() {
        return INSTANCE.isPlatformAvailable();
    }

    /** True when the okhttp-based client can be used. */
    public boolean isPlatformAvailable() {
        try {
            Class.forName("com.squareup.okhttp.OkHttpClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public BodyConverter dispatcher() {
        return createCodec();
    }

    public Transport interceptor() {
        return createTransport();
    }

    public Executor callbackExecutor() {
        return createCachedExecutor();
    }

    public Executor executor() {
        return createSerialExecutor();
    }

    public LogSink logger() {
        return createHandler();
    }
}
