package app.core;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The platform of a plain Java runtime: calls run on background threads of low priority, callbacks run on the
 * calling thread, requests go through the HTTP client when it is at hand (else through the URL connection), bodies
 * are JSON by Gson and the log goes to standard output.
 */
public class DefaultPlatform extends PlatformProvider {
    public DefaultPlatform() {
    }

    public DefaultPlatform(RequestMarker marker) {
        this();
    }

    @Override
    public Executor getBackgroundExecutor() {
        return Executors.newCachedThreadPool(task -> new Thread(() -> {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            task.run();
        }));
    }

    @Override
    public Executor getCallbackExecutor() {
        return new DirectExecutor();
    }

    @Override
    public CallFactory getCallFactory() {
        final RequestExecutor client = PlatformProvider.isAvailable() ? PlatformRequestExecutor.create() : new HttpConnectionClient();
        return new CallFactory() {
            @Override
            public RequestExecutor getClient() {
                return client;
            }
        };
    }

    @Override
    public Authenticator2 getConverterFactory() {
        return new Authenticator2() {
            @Override
            public void log(String message) {
                System.out.println(message);
            }
        };
    }

    @Override
    public Serializer getDefaultCallAdapterFactory() {
        return new GsonCallAdapterFactory(new Gson());
    }
}
