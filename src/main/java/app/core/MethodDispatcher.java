package app.core;

import java.lang.reflect.Method;

/**
 * Finds the handler that carries out calls of a service interface method.
 */
public interface MethodDispatcher {
    MethodHandler findHandler(Method method);
}
