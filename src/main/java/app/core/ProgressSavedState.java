package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Saved view state that stores a progress float and an index int after the superclass state.
 */
public class ProgressSavedState extends AbsSavedState {
	/**
	 * Sentinel-free creator exposed under the name the Parcelable framework looks up.
	 */
	public static final Parcelable.Creator<ProgressSavedState> CREATOR =
	                new ProgressSavedStateCreator();

	public float progress;
	public int index;

	/**
	 * The marker argument is ignored; this simply delegates to the Parcel constructor.
	 */
	public ProgressSavedState(Parcel in, AccessMarker marker) {
		this(in);
	}

	/**
	 * The static accessors read or write a field and return the value involved, so an assignment
	 * can be used as an expression.
	 */
	public static float setProgress(ProgressSavedState state, float value) {
		state.progress = value;
		return value;
	}

	public static float getProgress(ProgressSavedState state) {
		return state.progress;
	}

	public static int getIndex(ProgressSavedState state) {
		return state.index;
	}

	public static int setIndex(ProgressSavedState state, int value) {
		state.index = value;
		return value;
	}

	public ProgressSavedState(Parcelable superState) {
		super(superState);
	}

	public ProgressSavedState(Parcel in) {
		// Reads in the same order writeToParcel writes: the super state first, then the float,
		// then the int; changing one order without the other corrupts the restore.
		super((Parcelable) in.readParcelable(ProgressSavedState.class.getClassLoader()));
		progress = in.readFloat();
		index = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(progress);
		dest.writeInt(index);
	}
}
