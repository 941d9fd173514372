/*
 * When run, passes the thread of the holder's task to TaskTools.drain. The holder is fixed at
 * construction.
 */
package app.core;

public class DelayedCleanupTask implements Runnable
  {
    public DelayedCleanupTask(TaskHolder taskHolder)
    {
    	holder = taskHolder;
    }
    
   		@Override
   		public void run() 
   		{
  	   	TaskTools.drain(holder.task.thread);
    	}

    public final TaskHolder holder;
  }
