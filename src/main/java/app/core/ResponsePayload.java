package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account that the sign-in service resolved for a client: its result, a binder through which the
 * account is read, and whether the account is stored as the default.
 */
public final class ResponsePayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponsePayload> CREATOR = new ResponsePayloadCreator();

    public final int versionCode;
    public final IBinder accountAccessor;
    public final ConnectionResult connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean isFromCrossClientAuth;

    public ResponsePayload(int versionCode, IBinder accountAccessor, ConnectionResult connectionResult,
            boolean saveDefaultAccount, boolean isFromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.isFromCrossClientAuth = isFromCrossClientAuth;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public ConnectionResult getConnectionStatus() {
        return getConnectionResult();
    }

    public ServiceCallbacks getAccountAccessor() {
        return accountAccessor == null ? null : ServiceCallbacksStub.asInterface(accountAccessor);
    }

    public ServiceCallbacks getAccessor() {
        return getAccountAccessor();
    }

    public boolean getUseStoredAccount() {
        return saveDefaultAccount;
    }

    public boolean getSaveAccount() {
        return isFromCrossClientAuth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, versionCode);
        ParcelWriter2.writeIBinder(parcel, 2, accountAccessor, false);
        ParcelWriter2.writeParcelable(parcel, 3, connectionResult, flags, false);
        ParcelWriter2.writeBoolean(parcel, 4, saveDefaultAccount);
        ParcelWriter2.writeBoolean(parcel, 5, isFromCrossClientAuth);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
