package app.core;

import android.os.RemoteException;

/**
 * An int option read through an {@link AuthSession}; falls back to {@link #getValue()} when the remote call fails.
 */
@Deprecated
public class RemoteIntParam extends ConfigOption {

    public RemoteIntParam(int id, String key, Integer defaultValue) {
        super(id, key, defaultValue);
    }

    @Override
    public final Object read(AuthSession session) {
        try {
            return session.fetchCount(getKey(), (Integer) getValue(), getId());
        } catch (RemoteException ignored) {
            return (Integer) getValue();
        }
    }
}
