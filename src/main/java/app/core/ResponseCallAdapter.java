/*
 * Runs an adapted HTTP call for a suspending function. The adapter first wraps the call, then
 * either awaitAsync or await resumes the continuation, chosen by the async flag.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResponseCallAdapter<ResponseT>
  extends ServiceMethod<ResponseT, Object>
{
  public final CallAdapter<ResponseT, HttpCall<ResponseT>> adapter;
  public final boolean async;
  
  public ResponseCallAdapter(RequestFactory requestFactory, CallFactory callFactory, ValueConverter<ResponseBody3, ResponseT> responseConverter, CallAdapter<ResponseT, HttpCall<ResponseT>> adapter, boolean async)
  {
    super(requestFactory, callFactory, responseConverter);
    this.adapter = adapter;
    this.async = async;
  }
  
  @Override
  public Object adaptCall(HttpCall<ResponseT> call, Object[] args)
  {
    call = adapter.adapt(call);
    // the continuation is passed as the last argument
    Continuation continuation = (Continuation)args[(args.length - 1)];
    try
    {
      return async ? CallSuspender.awaitAsync(call, continuation) : CallSuspender.await(call, continuation);
    }
    catch (Exception e)
    {
      return CallSuspender.fail(e, continuation);
    }
  }
}
