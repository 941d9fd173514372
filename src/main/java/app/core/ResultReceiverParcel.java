/*
 * Parcelable wrapper around a ResultReceiver. Writing delegates to the receiver's own
 * writeToParcel, and reading rebuilds it with ResultReceiver.CREATOR, so both sides share one
 * layout.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class ResultReceiverParcel implements Parcelable
{
  public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new ParcelableCreator2();
  public ResultReceiver receiver;
  
  public ResultReceiverParcel(Parcel paramParcel)
  {
    receiver = ResultReceiver.CREATOR.createFromParcel(paramParcel);
  }
  
  public ResultReceiverParcel(ResultReceiver paramResultReceiver)
  {
    receiver = paramResultReceiver;
  }
  
  public final int describeContents()
  {
    return 0;
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // receiver must be non-null here, or this call throws NullPointerException.
    receiver.writeToParcel(paramParcel, paramInt);
  }
}
