/*
 * Paired hook around a call: whatever beforeCall returns is later passed to afterCall together
 * with the call's log entry, a long and an int.
 */
package app.core;

public abstract interface CallInterceptor<T>
{
  public abstract T beforeCall();
  
  public abstract void afterCall(LogEntry paramCallContext, long paramLong, int paramInt, T paramT);
}
