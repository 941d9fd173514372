/*
 * Single-method factory that creates an ExecutorService from a core pool size and a maximum pool
 * size.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public interface ExecutorFactory
{
	public ExecutorService newExecutor( int corePoolSize, int maxPoolSize );
}
