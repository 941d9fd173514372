/*
 * Marker interface for Parcelable values; it declares no methods.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableValue extends Parcelable {}
