/*
 * Static accessors that cast an untyped object to the platform MediaDescription and forward to it,
 * so passing any other type throws ClassCastException. Parceling goes through the platform's own
 * writeToParcel and CREATOR.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Helper functions for the platform version of a MediaDescription.
 */
public class MediaDescriptionHelper {
	/**
	 * The parameter is typed Object, so callers can hold the description without naming the
	 * platform class.
	 */
	public static String getMediaId2(Object description) {
		return ((MediaDescription) description).getMediaId();
	}

	public static CharSequence getTitle2(Object description) {
		return ((MediaDescription) description).getTitle();
	}

	public static CharSequence getSubtitle2(Object description) {
		return ((MediaDescription) description).getSubtitle();
	}

	public static CharSequence getDescription3(Object description) {
		return ((MediaDescription) description).getDescription();
	}

	public static Bitmap getIconBitmap2(Object description) {
		return ((MediaDescription) description).getIconBitmap();
	}

	public static Uri getIconUri2(Object description) {
		return ((MediaDescription) description).getIconUri();
	}

	public static Bundle getExtras2(Object description) {
		return ((MediaDescription) description).getExtras();
	}

	public static void writeToParcel2(Object description, Parcel dest, int flags) {
		((MediaDescription) description).writeToParcel(dest, flags);
	}

	/**
	 * Returns the new description as a plain Object, matching the untyped parameters of the other
	 * accessors.
	 */
	public static Object createFromParcel(Parcel in) {
		return MediaDescription.CREATOR.createFromParcel(in);
	}
}
