/*
 * Provides PlatformBase behaviour built on Java 8 language features. Default interface methods are
 * detected with Method.isDefault and called through a MethodHandles.Lookup for the declaring
 * interface. The adapter also supplies two fixed callback factories and one converter factory.
 */
package app.core;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class JavaDefaultMethodAdapter extends PlatformBase {
    @Override
    public boolean isDefault(Method method) {
        return method.isDefault();
    }

    @Override
    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object proxy, @Nullable Object... args) throws Throwable {
        // Uses the private (Class, int) constructor of Lookup, which must be made accessible
        // before it can be called.
        Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class
                .getDeclaredConstructor(Class.class, Integer.TYPE);
        constructor.setAccessible(true);
        // Mode -1 sets every access bit, so unreflectSpecial can reach the interface's default
        // method. The handle is bound to the proxy and called with args.
        return constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(args);
    }

    @Override
    public List<? extends TypeTokens> createCallbacks(@Nullable Executor executor) {
        // Order is kept: the future adapter comes first, then the executor-based one. The list is
        // returned read-only.
        ArrayList list = new ArrayList(2);
        list.add(FutureTypeAdapterFactory.INSTANCE);
        list.add(new ExecutorAdapterFactory(executor));
        return Collections.unmodifiableList(list);
    }

    @Override
    public List<? extends ConverterFactory2> createInterceptors() {
        return Collections.singletonList(OptionalConverterFactory.INSTANCE);
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
