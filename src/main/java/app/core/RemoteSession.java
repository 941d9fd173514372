/*
 * Remote service session whose app callback wraps the result of querying the remote binder. It
 * returns null when that query yields nothing.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public class RemoteSession extends RemoteServiceBase {
    public RemoteSession(Context installationState, SessionToken clientVersion) throws RemoteException {
        super(installationState, clientVersion);
    }

    @Override
    public SessionCallback createAppCallback() {
        Object result = BinderWrapper.query(this.remote);
        if (result != null) {
            return new BinderWrapper2(result);
        }
        // Callers must handle a null callback when the query returns null.
        return null;
    }
}
