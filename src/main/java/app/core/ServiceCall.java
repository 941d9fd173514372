package app.core;

import java.util.concurrent.Executor;

/**
 * Task that invokes a service method when executed. The constructor hands the callback, callback
 * executor and exception translator to ExecutingTask and keeps the method, adapter, argument
 * handler and argument array. compute passes all four to ServiceProxy3.invokeWith and casts the
 * result to KeysetEntry, so any other result type fails with ClassCastException.
 */
public class ServiceCall extends ExecutingTask {
    public final ServiceProxy3 serviceMethod;
    public final MethodInfo argumentHandler;
    public final Object[] arguments;
    public final ServiceAdapter adapter;

    public ServiceCall(ServiceProxy3 serviceMethod,
                       ResultListener9 callback,
                       Executor callbackExecutor,
                       ExceptionTranslator exceptionTranslator,
                       ServiceAdapter adapter,
                       MethodInfo argumentHandler,
                       Object[] arguments) {
        super(callback, callbackExecutor, exceptionTranslator);
        this.serviceMethod = serviceMethod;
        this.adapter = adapter;
        this.argumentHandler = argumentHandler;
        this.arguments = arguments;
    }

    @Override
    public KeysetEntry compute() {
        return (KeysetEntry) ServiceProxy3.invokeWith(serviceMethod, adapter, argumentHandler, arguments);
    }
}
