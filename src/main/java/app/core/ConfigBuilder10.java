/*
 * Collects options in public fields with chainable setters, then turns them into a Consumer3 by
 * passing the builder itself to its constructor. build() also installs the result as
 * Consumer3.defaultInstance under a lock on Consumer3.class, so only the first call succeeds.
 * create() makes an instance without touching that default. The resolver and logger getters fall
 * back to platform values when nothing was set.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConfigBuilder10 {
    /**
     * One cached thread pool shared by every builder that keeps the default executor.
     */
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean eagerLoad = true;
    public boolean cacheEnabled = true;
    public boolean validateFields = true;
    public boolean verifyKeys = true;
    public boolean allowParallel;
    public boolean trackProgress = true;
    /**
     * setExecutor replaces the shared pool only for this builder.
     */
    public ExecutorService executor = DEFAULT_EXECUTOR;
    public List<Class<?>> ignoredClasses;
    public boolean strictParsing;
    public boolean prefetch;
    public List<SubscriberInfoLookup> interceptors;
    public LogSink3 typeResolver;
    public OperationFactory logger;

    public ConfigBuilder10 setEagerLoad(boolean value ) {
        eagerLoad = value ;
        return this;
    }

    public ConfigBuilder10 setCacheEnabled(boolean value) {
        cacheEnabled = value;
        return this;
    }

    public ConfigBuilder10 setValidateFields(boolean validateFields) {
        this.validateFields = validateFields;
        return this;
    }

    public ConfigBuilder10 setVerifyKeys(boolean value) {
        verifyKeys = value;
        return this;
    }

    public ConfigBuilder10 setAllowParallel(boolean allowParallel) {
        this.allowParallel = allowParallel;
        return this;
    }

    public ConfigBuilder10 setTrackProgress(boolean trackProgress) {
        this.trackProgress = trackProgress;
        return this;
    }

    public ConfigBuilder10 setExecutor(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    public ConfigBuilder10 addIgnoredClass(Class<?> cls) {
        // The list is created on first use, so ignoredClasses stays null when nothing was added,
        // and adding the same class twice stores it twice.
        if (ignoredClasses == null) {
            ignoredClasses = new ArrayList<>();
        }
        ignoredClasses.add(cls);
        return this;
    }

    public ConfigBuilder10 setStrictParsing(boolean strict) {
        strictParsing = strict;
        return this;
    }

    public ConfigBuilder10 setPrefetch(boolean value) {
        prefetch = value;
        return this;
    }

    /**
     * 拦截器
     */
    public ConfigBuilder10 addInterceptor(SubscriberInfoLookup interceptor) {
        // Same lazy creation as ignoredClasses: null until the first interceptor is added, with
        // insertion order kept.
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    /** Provide a custom resolver. */
    public ConfigBuilder10 setTypeResolver(LogSink3 resolver) {
        typeResolver = resolver;
        return this;
    }

    /** Returns the configured resolver, or the platform default. */
    public LogSink3 getDefaultTypeResolver() {
        if (typeResolver != null) return typeResolver;
        return PlatformHolder.get();
    }

    public OperationFactory getLogger() {
        if (logger != null) {
            return logger;
        } else {
            // Without an explicit logger this returns the PlatformBridge instance's secondaryPort
            // when isAvailable() is true and null otherwise, so callers must handle null.
            return PlatformBridge.isAvailable() ? PlatformBridge.getInstance().secondaryPort : null;
        }
    }

    /** Builds the default instance from this configuration; fails if one already exists. */
    public Consumer3 build() {
        // Locking on Consumer3.class makes the null check and the assignment one step, so two
        // threads racing here cannot both install a default.
        synchronized (Consumer3.class) {
            if (Consumer3.defaultInstance != null) {
                throw new DispatchException(CipherReflectionUtil.decodeStringWithOffset("", (short)(ShiftSource.value() ^ 0xf6), (short)(ShiftSource.value() ^ 0x202d)));
            }
            Consumer3.defaultInstance = create();
            return Consumer3.defaultInstance;
        }
    }

    /**
     * Neither reads nor sets Consumer3.defaultInstance, so it can be called any number of times.
     */
    public Consumer3 create() {
        return new Consumer3(this);
    }

}
