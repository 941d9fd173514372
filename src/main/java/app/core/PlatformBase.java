package app.core;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/**
 * What the REST adapter needs of the platform it runs on: where callbacks run, the call adapter and converter
 * factories it adds by default, and how default methods of service interfaces are called. This base has no
 * callback executor, adapts calls only through the executor, adds no converter and knows no default methods.
 */
public class PlatformBase {
    @Nullable
    public Executor defaultCallbackExecutor() {
        return null;
    }

    public List<? extends TypeTokens> defaultCallAdapters(@Nullable Executor callbackExecutor) {
        return Collections.singletonList(new ExecutorAdapterFactory(callbackExecutor));
    }

    public List<? extends TypeTokens> createCallbacks(@Nullable Executor callbackExecutor) {
        return defaultCallAdapters(callbackExecutor);
    }

    public int callAdapterCount() {
        return 1;
    }

    public int getVersion() {
        return callAdapterCount();
    }

    public List<? extends ConverterFactory2> defaultConverterFactories() {
        return Collections.emptyList();
    }

    public List<? extends ConverterFactory2> createInterceptors() {
        return defaultConverterFactories();
    }

    public int converterFactoryCount() {
        return 0;
    }

    public int getPriority() {
        return converterFactoryCount();
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public boolean isDefault(Method method) {
        return isDefaultMethod(method);
    }

    @Nullable
    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, @Nullable Object... args)
            throws Throwable {
        throw new UnsupportedOperationException();
    }
}
