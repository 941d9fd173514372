package app.core;

import android.os.RemoteException;

/**
 * A boolean option read through an {@link AuthSession}; falls back to
 * {@link #getValue()} when the remote call fails.
 */
@Deprecated
public class RemoteBooleanParam extends ConfigOption {

  public RemoteBooleanParam(int id, String defaultObjectId, Boolean defaultValue) {
    super(id, defaultObjectId, defaultValue);
  }

  private final Boolean callRemote(AuthSession authSession) {
    try {
      return authSession.readBoolean(getKey(), (Boolean) getValue(), getId());
    }
    catch (RemoteException ignored) {
      return (Boolean) getValue();
    }
  }

  @Override
  public final Object read(AuthSession authSession) {
    return callRemote(authSession);
  }

}
