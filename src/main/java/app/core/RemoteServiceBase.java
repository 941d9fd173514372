package app.core;

import android.content.Context;
import android.os.RemoteException;

/**
 * The session controller of API 23 and up: a {@link SessionHolder2} whose transport controls are made by
 * {@link #createAppCallback()}, which later API levels replace.
 */
public class RemoteServiceBase extends SessionHolder2 {
    /** The platform controller of the session. */
    public final Object remote;

    public RemoteServiceBase(Context context, SessionToken token) throws RemoteException {
        super(context, token);
        this.remote = this.nativeController;
    }

    @Override
    public SessionCallback getMetadata() {
        return createAppCallback();
    }

    public SessionCallback createAppCallback() {
        return super.getMetadata();
    }
}
