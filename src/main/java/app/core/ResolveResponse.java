package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a request to resolve an account: the binder of its accessor, the connection result, and whether
 * the account is kept as the default and came from another client's sign-in.
 */
public final class ResolveResponse extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ResolveResponse> CREATOR = new TrsParcelCreator();

    public final int versionCode;
    public final IBinder accountAccessor;
    public final ConnectionResult connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ResolveResponse(int versionCode, IBinder accountAccessor, ConnectionResult connectionResult,
            boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter2.beginObjectHeader(dest);
        ParcelWriter2.writeInt(dest, 1, versionCode);
        ParcelWriter2.writeIBinder(dest, 2, accountAccessor, false);
        ParcelWriter2.writeParcelable(dest, 3, connectionResult, flags, false);
        ParcelWriter2.writeBoolean(dest, 4, saveDefaultAccount);
        ParcelWriter2.writeBoolean(dest, 5, fromCrossClientAuth);
        ParcelWriter2.finishObjectHeader(dest, start);
    }
}
