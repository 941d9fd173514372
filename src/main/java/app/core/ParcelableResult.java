package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();
    public PersonName info;
    public String title;
    public String message;
    public StatusResult2[] details;
    public StatusResult[] actions;
    public String[] tagsCollection;
    public StringArrayParcel[] stringArrays;

    public ParcelableResult() {
    }

    public ParcelableResult(PersonName resultInfo, String str, String str2, StatusResult2[] statusResult2Arr, StatusResult[] responseActionArr, String[] strArr, StringArrayParcel[] eventParcelArr) {
        this.info = resultInfo;
        this.title = str;
        this.message = str2;
        this.details = statusResult2Arr;
        this.actions = responseActionArr;
        this.tagsCollection = strArr;
        this.stringArrays = eventParcelArr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeParcelable(parcel, 2, this.info, i, false);
        ParcelWriter2.writeString(parcel, 3, this.title, false);
        ParcelWriter2.writeString(parcel, 4, this.message, false);
        ParcelWriter2.writeTypedArray(parcel, 5, this.details, i, false);
        ParcelWriter2.writeTypedArray(parcel, 6, this.actions, i, false);
        ParcelWriter2.writeStringArray(parcel, 7, this.tagsCollection, false);
        ParcelWriter2.writeTypedArray(parcel, 8, this.stringArrays, i, false);
        ParcelWriter2.finishHeader(parcel, headerStart);
    }
}
