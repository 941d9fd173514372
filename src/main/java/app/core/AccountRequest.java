/*
 * An immutable parcelable request that carries an Android account, an int flags value, an options
 * object and a version number. It is written to a Parcel as one headered object with four numbered
 * fields, which the creator in CREATOR reads back.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    public final int version;
    public final Account account;
    public final int flags;
    public final AccountOptions scope;

    public AccountRequest(int i, Account account, int i2, AccountOptions accountOptions) {
        this.version = i;
        this.account = account;
        this.flags = i2;
        this.scope = accountOptions;
    }

    public AccountRequest(Account account, int i, AccountOptions accountOptions) {
        // Callers that give no version get version 2.
        this(2, account, i, accountOptions);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 4 must match the ids the creator reads. The header position returned here
        // must be passed to finishObjectHeader to close the object.
        int beginObjectHeader = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter2.writeInt(parcel, 3, this.flags);
        ParcelWriter2.writeParcelable(parcel, 4, this.scope, flags, false);
        ParcelWriter2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
