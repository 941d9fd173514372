/*
 * Callback that receives either a Parcel or a text string from its caller.
 */
package app.core;

import android.os.Parcel;

public interface ParcelCallback {
    void onParcel(Parcel p);
    void onText(String text);
}
