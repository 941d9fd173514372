/*
 * Carries a status code and message and writes them to a Parcel as numbered fields through
 * ParcelWriter2, with ResultCreator3 as its CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusResult2 extends AbstractSafeParcelable {

    public StatusResult2(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public int statusCode;
    public String statusMessage;

    public StatusResult2() {}

    public static final Parcelable.Creator<StatusResult2> CREATOR = new ResultCreator3();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field 2 holds the code and field 3 the message; begin's returned position is passed to
        // finish, so both writes must stay between those two calls.
        int startPosition = ParcelWriter2.begin(parcel);
        ParcelWriter2.writeInt(parcel, 2, this.statusCode);
        ParcelWriter2.writeString(parcel, 3, this.statusMessage, false);
        ParcelWriter2.finish(parcel, startPosition);
    }
}
