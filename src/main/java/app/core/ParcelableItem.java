/*
 * Parcelable holding an int code, an int size and a String label, written as one payload behind a
 * header, with field ids 1 to 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem extends AbstractSafeParcelable implements ParcelableValue {
	public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelCreator();
	public final int code;
	public final int size;
	public final String label;

	public ParcelableItem(int victim, String shadow, int index) {
		this.code = victim;
		this.label = shadow;
		this.size = index;
	}

	/**
	 * This constructor always sets code to 1.
	 */
	public ParcelableItem(String shadow, int index) {
		this.code = 1;
		this.label = shadow;
		this.size = index;
	}

	@Override
	public void writeToParcel(Parcel source, int flags) {
		// beginHeader returns the payload start that finishHeader needs to close the header. Ids
		// 1, 2 and 3 map to code, label and size, so changing them changes the parcel format.
		int payLoadPos = ParcelWriter2.beginHeader(source);
		ParcelWriter2.writeInt(source, 1, this.code);
		ParcelWriter2.writeString(source, 2, this.label, false);
		ParcelWriter2.writeInt(source, 3, this.size);
		ParcelWriter2.finishHeader(source, payLoadPos);
	}
}
