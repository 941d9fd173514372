/*
 * Pairs a WindowedCursor with an ErrorResult3 session, returning the session on request and
 * closing the cursor on close.
 */
package app.core;

public class ResourceHolder implements CursorBase, SessionProvider2
{
    public final WindowedCursor resource;

    public final ErrorResult3 session;

    public ResourceHolder(final WindowedCursor closable)
    {
        // This form calls getStatusCode on the cursor, so a null cursor throws
        // NullPointerException here.
        this(closable,
                new ErrorResult3(closable.getStatusCode()));
    }

    public ResourceHolder(final WindowedCursor closable,
                          final ErrorResult3 session)
    {
        this.session = session;

        this.resource = closable;
    }

    @Override
    public ErrorResult3 getSession()
    {
        return session;
    }

    @Override
    public void close()
    {
        // Only the two-argument constructor can store a null cursor; close then does nothing.
        if (resource != null)
        {
            resource.close();
        }
    }
}
