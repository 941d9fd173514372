/*
 * Platform variant that returns a new MainThreadExecutor as the default callback executor and
 * turns on default-method detection, the Future adapter factory and the Optional converter only on
 * API level N (24) or newer. Each count method returns the size of its matching list for the same
 * SDK level, so a change to one SDK check needs the same change in its pair.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class Java8Platform extends PlatformBase
{
    @Override
    public boolean isDefaultMethod(Method method)
    {
        // The SDK check comes first so that, through short-circuit &&, Method.isDefault is only
        // called on API 24 and up, where Android provides it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && method.isDefault();
    }

    @Override
    public Executor defaultCallbackExecutor()
    {
        return new MainThreadExecutor();
    }

    @Override
    public List<? extends TypeTokens> defaultCallAdapters(@Nullable Executor callbackExecutor)
    {
        // A null executor is treated as an error, not a case to handle: it throws AssertionError
        // instead of returning adapters.
        if (callbackExecutor == null) throw new AssertionError();
        ExecutorAdapterFactory executorFactory = new ExecutorAdapterFactory(callbackExecutor);
        // On API 24+ the Future factory comes before the executor factory, and older devices get
        // only the executor factory; both returned lists are fixed-size.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Arrays.asList(new TypeTokens[]{FutureTypeAdapterFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory);
    }

    @Override
    public int callAdapterCount()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 2 : 1;
    }

    @Override
    public List<? extends ConverterFactory2> defaultConverterFactories()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.<ConverterFactory2>emptyList();
    }

    @Override
    public int converterFactoryCount()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 1 : 0;
    }
}
