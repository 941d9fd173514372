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

    public abstract BodyConverter createCodec();

    public abstract Transport createTransport();

    /** The executor that runs the calls. */
    public abstract Executor createCachedExecutor();

    /** The executor that runs the callbacks. */
    public abstract Executor createSerialExecutor();

    public abstract LogSink createHandler();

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
