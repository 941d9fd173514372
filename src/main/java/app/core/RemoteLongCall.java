package app.core;

import android.os.RemoteException;

/**
 * Config option whose value is read through an AuthSession: it queries a Long by key, with the
 * stored value as the default and the option id.
 */
@Deprecated
public class RemoteLongCall extends ConfigOption {
    public RemoteLongCall(int id, String key, Long defaultValue) {
        super(id, key, defaultValue);
    }

    private final Long queryRemote(AuthSession handle){
        try {
            return handle.queryLong(getKey(), (Long) getValue(), getId());
        } catch (RemoteException ignored){
            return (Long) getValue();
        }
    }

    @Override
    public final Object read(AuthSession handle) {
        return queryRemote(handle);
    }
}
