/*
 * Runs a Callable and reports its outcome to a CompletionSource: the returned value as the result,
 * or the failure as the exception.
 */
package app.core;

import java.util.concurrent.Callable;

public final class CallableRunner implements Runnable
{
	public final CompletionSource source;
	public final Callable callable;

	public CallableRunner( CompletionSource source, Callable callable )
	{
		this.source = source;
		this.callable = callable;
	}

	@Override
	public final void run()
	{
		try
		{
			this.source.setResult( this.callable.call() );
		}
		catch ( Exception e )
		{
			this.source.setException( e );
		}
		catch ( Throwable t )
		{
			// Errors and other non-Exception throwables are wrapped in RuntimeException, so
			// setException always receives an Exception.
			this.source.setException( new RuntimeException( t ) );
		}
	}
}
