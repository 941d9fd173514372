/*
 * Combines the outcomes of a fixed number of tasks into one CompletionSource. Each callback
 * increments its own counter under the shared lock and then checks whether all outcomes have
 * arrived. When they have, the completion fails if any task failed, is canceled if any task was
 * canceled, and otherwise succeeds with null, so a failure takes precedence over a cancellation.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class CompletionCounter implements ViewableBindable
{
	public final int total;
	public int successCount;
	public int failureCount;
	public int cancelCount;
	public boolean canceled;
	public final CompletionSource<Void> completion;
	public final Object lock = new Object();
	public Exception failure;

	public CompletionCounter( int total, CompletionSource<Void> completion )
	{
		this.total = total;
		this.completion = completion;
	}

	@Override
	public final void onFailure( Exception error )
	{
		synchronized ( this.lock )
		{
			++this.failureCount;
			// Only the latest failure is kept; it becomes the cause of the ExecutionException.
			this.failure = error;
			this.checkComplete();
		}
	}

	@Override
	public final void onSuccess( Object result )
	{
		synchronized ( this.lock )
		{
			++this.successCount;
			this.checkComplete();
		}
	}

	@Override
	public final void onCancel()
	{
		synchronized ( this.lock )
		{
			++this.cancelCount;
			this.canceled = true;
			this.checkComplete();
		}
	}

	private void checkComplete()
	{
		// Uses == so the completion is set once, when the count of outcomes reaches total.
		// Example: total 3 with two successes and one cancel sets canceled.
		if ( this.successCount + this.failureCount + this.cancelCount == this.total )
		{
			if ( this.failure != null )
			{
				// The message puts failureCount and total between decoded text, and the last
				// failure is wrapped as the cause.
				this.completion.setException( new ExecutionException( new StringBuilder( 54 ).append( this.failureCount ).append( CryptoUtil2.decodeOffsetString( "", ( short ) ( KeySource.key() ^ 0xfffffa00 ), ( short ) ( KeySource.key() ^ 0xffffed56 ) ) ).append( this.total ).append( TextTools.decode( "", ( short ) ( KeyProviderB.key() ^ 0xffff8479 ) ) ).toString(), this.failure ) );
			}
			else if ( this.canceled )
			{
				this.completion.setCanceled();
			}
			else
			{
				this.completion.setResult( ( Void ) null );
			}

		}
	}
}
