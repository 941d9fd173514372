/*
 * Rebuilds an AccountRequest from a parcel of tagged fields: ids 1 and 3 are ints, 2 an Account
 * and 4 AccountOptions, read in any order until the end offset taken from the object header.
 * Unknown ids are skipped, absent fields keep 0 or null, and assertAtPosition checks the position
 * against that end once the loop stops.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel p) {
    int end = ParcelReader.validateObjectHeader(p);

    int requestOptions = 0;
    Account account = null;
    int flags = 0;
    AccountOptions addAccountOptions = null;

    while (p.dataPosition() < end) {
      int field = ParcelReader.readHeader(p);
      switch (ParcelReader.getTypeTag(field)) {
        case 1: requestOptions = ParcelReader.readIntValue(p, field); break;
        case 2: account = ParcelReader.readParcelable(p, field, Account.CREATOR); break;
        case 3: flags = ParcelReader.readIntValue(p, field); break;
        case 4: addAccountOptions = ParcelReader.readParcelable(p, field, AccountOptions.CREATOR); break;
        default: ParcelReader.skipField(p, field); break;
      }
    }
    ParcelReader.assertAtPosition(p, end);
    return new AccountRequest(requestOptions, account, flags, addAccountOptions);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AccountRequest[size];
  }
}
