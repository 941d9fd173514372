/*
 * Sets the media URI on a MediaDescription.Builder passed as Object; any other type fails with
 * ClassCastException.
 */
package app.core;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaUriSetter {
    public static void setUri(Object builder, Uri uri) {
        ((MediaDescription.Builder) builder).setMediaUri(uri);
    }
}
