/*
 * Parcelable creator for ResultRecord. createFromParcel hands the parcel to ResultRecord's parcel
 * constructor, and newArray allocates an array of null slots of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final  class ResultRecordCreator implements Parcelable.Creator<ResultRecord> {

    @Override
    public ResultRecord createFromParcel(Parcel source) {
        return new ResultRecord(source);
    }

    @Override
    public ResultRecord[] newArray(int size) {
        return new ResultRecord[size];
    }
}
