package app.core;

import android.media.MediaDescription;
import android.net.Uri;

/** The media URI of a platform media description (API 23). */
public final class MediaUriGetter {
    private MediaUriGetter() {
    }

    public static Uri getMediaUri(Object description) {
        return ((MediaDescription) description).getMediaUri();
    }
}
