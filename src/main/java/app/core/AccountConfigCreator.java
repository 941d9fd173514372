package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads an {@link AccountConfig} in the field order that {@link AccountConfig#writeToParcel} writes. */
public final class AccountConfigCreator implements Parcelable.Creator<AccountConfig> {
    @Override
    public final AccountConfig[] newArray(int size) {
        return new AccountConfig[size];
    }

    @Override
    public final AccountConfig createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        ArrayList<ServiceName> scopes = null;
        Account account = null;
        boolean autoSync = false;
        boolean offline = false;
        boolean encrypted = false;
        String authToken = null;
        String displayName = null;
        ArrayList<SnapshotValue> entries = null;
        String userId = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    version = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    scopes = ParcelReader.readParcelableList(parcel, header, ServiceName.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    autoSync = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    offline = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    encrypted = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    authToken = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    displayName = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    entries = ParcelReader.readParcelableList(parcel, header, SnapshotValue.CREATOR);
                    break;
                case 10:
                    userId = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new AccountConfig(version, scopes, account, autoSync, offline, encrypted, authToken, displayName, entries, userId);
    }
}
