package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sign-in request that a client sends to the sign-in service: the account request it wraps.
 */
public final class RequestEnvelope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RequestEnvelope> CREATOR = new Parcelable.Creator<RequestEnvelope>() {
        @Override
        public RequestEnvelope createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectEnd(parcel);
            int version = 0;
            AccountRequest request = null;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readInt(parcel);
                switch (ParcelReader.getTypeTag(header)) {
                    case 1:
                        version = ParcelReader.readIntValue(parcel, header);
                        break;
                    case 2:
                        request = ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.assertAtPosition(parcel, end);
            return new RequestEnvelope(version, request);
        }

        @Override
        public RequestEnvelope[] newArray(int size) {
            return new RequestEnvelope[size];
        }
    };

    public final int version;
    public final AccountRequest request;

    public RequestEnvelope(int version, AccountRequest request) {
        this.version = version;
        this.request = request;
    }

    public RequestEnvelope(AccountRequest request) {
        this(1, request);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeParcelable(parcel, 2, this.request, flags, false);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
