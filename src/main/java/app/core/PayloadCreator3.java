/*
 * Parcelable creator that rebuilds PlaybackState2 objects from a Parcel and allocates typed arrays
 * of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator3 implements Parcelable.Creator<PlaybackState2> {


	public PlaybackState2 createFromParcel(Parcel parcel) {
		return new PlaybackState2(parcel);
	}

	public PlaybackState2[] newArray(int i) {
		return new PlaybackState2[i];
	}

}
