/*
 * Adapts an HttpCall for callers. When a callback executor is supplied, the call is wrapped in an
 * ExecutorCall bound to that executor; otherwise the original call is returned unchanged.
 * getResponseType reports the type given at construction.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public class ExecutorCallAdapter implements CallAdapter<Object, HttpCall<?>> {
    public final ExecutorAdapterFactory converter;
    public final Type responseType;
    public final Executor callbackExecutor;

    public ExecutorCallAdapter(ExecutorAdapterFactory converter, Type responseType, Executor callbackExecutor) {
        this.converter = converter;
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public Type getResponseType() {
        return this.responseType;
    }

    @Override
    public HttpCall<Object> adapt(HttpCall<Object> call) {
        return this.callbackExecutor == null ? call : new ExecutorCall<>(this.callbackExecutor, call);
    }
}
