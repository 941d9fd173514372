package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account that goes with an {@link AccountRequest}: its id and e-mail. A plain
 * stand-in; the sign-in service that fills it is not part of this app.
 */
public final class AccountOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountOptions> CREATOR = new AccountOptionsCreator();

    public final int versionCode;
    public final String id;
    public final String email;

    public AccountOptions(int versionCode, String id, String email) {
        this.versionCode = versionCode;
        this.id = id;
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.versionCode);
        ParcelWriter2.writeString(parcel, 2, this.id, false);
        ParcelWriter2.writeString(parcel, 3, this.email, false);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
