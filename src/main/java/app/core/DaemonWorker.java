/*
 * Runs a daemon thread that takes items from WorkItem and executes them until it meets the shared
 * sentinel item. Taking an item and testing it against the sentinel happen while holding the
 * WorkItem class lock. execute runs after the lock is released.
 */
package app.core;

public final class DaemonWorker
extends Thread
{
    public DaemonWorker()
    {
        super(decodeName());

        // Daemon thread, so it does not keep the process alive
        setDaemon(true);
    }

    private static String decodeName()
    {
        // The thread name is built by lowering each code point by the offset plus its index.
        short offset = (short)(KeyProviderI.getKey() ^ 0xffffc031);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (offset + index));
            index++;
        }
        return new String(codes, 0, index);
    }

    @Override
    public void run()
    {
        while (true)
        {
            try
            {
                final WorkItem item;
                synchronized (WorkItem.class)
                {
                    item = WorkItem.take();

                    // A null from take just restarts the loop without executing anything.
                    if (item == null)
                    {
                        continue;
                    }

                    // The sentinel item signals shutdown
                    if (item == WorkItem.sentinel)
                    {
                        // Clearing the shared sentinel inside the lock means no later item can
                        // match it; this worker then returns and its thread ends.
                        WorkItem.sentinel = null;
                        return;
                    }
                }

                item.execute();
            }
            catch (InterruptedException e)
            {
                // An interrupt is swallowed and the loop continues, so interrupting this thread
                // does not stop it.
                continue;
            }
        }
    }
}
