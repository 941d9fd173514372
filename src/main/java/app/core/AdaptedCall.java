/*
 * Runs an HTTP call as a Kotlin suspend function. The configured adapter wraps the call first, and
 * the result or failure goes to the continuation that the suspend call passes as its last
 * argument.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class AdaptedCall<ResponseT> extends ServiceMethodBase<ResponseT, Object> {
    public final CallAdapter<ResponseT, HttpCall<ResponseT>> callAdapter;

    public AdaptedCall(
            RequestSpec requestSpec,
            RequestCallFactory callFactory,
            ValueConverter<ResponseBody3, ResponseT> responseConverter,
            CallAdapter<ResponseT, HttpCall<ResponseT>> callAdapter) {
        super(requestSpec, callFactory, responseConverter);
        this.callAdapter = callAdapter;
    }

    @Override
    public Object adaptCall(HttpCall<ResponseT> call, Object[] args) {
        HttpCall<ResponseT> adapt = this.callAdapter.adapt(call);
        // Kotlin passes a suspend function's Continuation as its trailing parameter, so the last
        // element of args is read as it.
        Continuation<ResponseT> continuation = (Continuation) args[args.length - 1];
        try {
            return SuspendSupport.await(adapt, continuation);
        } catch (Exception e) {
            // An exception thrown while starting the await is handed to the continuation instead
            // of reaching the caller.
            return SuspendSupport.deliverFailure(e, continuation);
        }
    }
}
