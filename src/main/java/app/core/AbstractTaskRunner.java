/*
 * Runs a computation and posts its outcome to the stored executor. run() calls the subclass's
 * computeResult() and then executes a ResultDelivery with the result. If computeResult() throws
 * HttpClientException, run() executes a DispatchRunnable4 with the error instead. The exception is
 * first passed through exceptionConverter, and getCallable gives static access to the stored
 * callback.
 */
package app.core;

import java.util.concurrent.Executor;

public abstract class AbstractTaskRunner<T> implements Runnable
  {
	 public final Callback<T> callable;
	 public final ServiceOptions exceptionConverter;
	 public final Executor executor;
  
	 public AbstractTaskRunner(Callback<T> paramCallable, Executor paramExecutor, ServiceOptions paramExceptionConverter) 
	 {
	    	callable = paramCallable;
	    	executor = paramExecutor;
	    	exceptionConverter  = paramExceptionConverter;
	   }
	  
	  public static Callback getCallable(AbstractTaskRunner paramgw)
	  {
		  return paramgw.callable;
	  }
	  
	   @Override
	   public final void run()
	   {
	      try
	      {
	    	  Result r = computeResult();
	      	executor.execute(new ResultDelivery(this,r));
	      	
	      }
	      catch (HttpClientException localClientException)
	      {
	    	  HttpClientException cbe;
	    	  Throwable t = exceptionConverter.convert(localClientException);
	    	  	// The check is by identity. Only a converter that returns a different throwable
	    	  	// causes wrapping as an unexpected error for the original URL; returning the same
	    	  	// instance keeps the original exception.
	    	  	if (t != localClientException) cbe = HttpClientException.unexpectedError(localClientException.getUrl(), t);
	    	  	else cbe = localClientException;
	    	  
	    	  executor.execute(new DispatchRunnable4(this,cbe));
	    	  
	      }
	   }
	   
	  
	  
	   public abstract Result computeResult();
 }
