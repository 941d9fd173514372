package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for TextSavedState: the class-loader variant passes the given loader on to the
 * constructor, the plain variant calls the constructor without one, and newArray returns an empty
 * typed array.
 */
public class ParcelCreator10 implements Parcelable.ClassLoaderCreator<TextSavedState> {
	@Override
	public TextSavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new TextSavedState(in, loader);
	}

	@Override
	public TextSavedState createFromParcel(Parcel in) {
		return new TextSavedState(in);
	}

	@Override
	public TextSavedState[] newArray(int size) {
		return new TextSavedState[size];
	}
}
