/*
 * Routes calls made on a dynamic proxy. Methods declared by Object run against this handler rather
 * than the proxy, and interface default methods go to DefaultMethodInvoker. Every other method is
 * resolved by MethodDispatcher and called with its arguments, using a shared empty array when the
 * proxy passes null for a no-argument call.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class ProxyInvocationHandler implements InvocationHandler {

    public final MethodDispatcher dispatcher;
    /**
     * Passed to DefaultMethodInvoker as the interface owning the default method.
     */
    public final Class interfaceClass;
    public final DefaultMethodInvoker defaultMethodInvoker;
    public final Object[] emptyArgs;

    public ProxyInvocationHandler(MethodDispatcher dispatcher, Class interfaceClass) {
        this.dispatcher = dispatcher;
        this.interfaceClass = interfaceClass;
        this.defaultMethodInvoker = DefaultMethodInvoker.create();
        this.emptyArgs = new Object[0];
    }

    @Nullable
    @Override
    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {

        // if objectMethod
        if (method.getDeclaringClass() == Object.class)
            return method.invoke(this, args);

        // if defaultMethod
        if (defaultMethodInvoker.isDefaultMethod(method))
            return defaultMethodInvoker.invokeDefaultMethod(method, this.interfaceClass, proxy, args);

        // if dynamicMethod
        MethodHandler handler = dispatcher.findHandler(method);
        return handler.call(args != null ? args : emptyArgs);
    }
}
