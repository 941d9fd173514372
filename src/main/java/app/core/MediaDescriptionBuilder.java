package app.core;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

/**
 * MediaDescription exists only from API 21, so builders are passed as Object.
 */
public class MediaDescriptionBuilder {
    /**
     * The returned Object must go back through these helpers, which cast it.
     */
    public static Object createBuilder() {
        return new MediaDescription.Builder();
    }

    public static void setMediaId(Object builder, String mediaId) {
        ((MediaDescription.Builder) builder).setMediaId(mediaId);
    }

    public static void setTitle(Object builder, CharSequence title) {
        ((MediaDescription.Builder) builder).setTitle(title);
    }

    public static void setSubtitle(Object builder, CharSequence subtitle) {
        ((MediaDescription.Builder) builder).setSubtitle(subtitle);
    }

    public static void setDescription(Object builder, CharSequence description) {
        ((MediaDescription.Builder) builder).setDescription(description);
    }

    public static void setIconBitmap(Object builder, Bitmap bitmap) {
        ((MediaDescription.Builder) builder).setIconBitmap(bitmap);
    }

    public static void setIconUri(Object builder, Uri uri) {
        ((MediaDescription.Builder) builder).setIconUri(uri);
    }

    public static void setExtras(Object builder, Bundle bundle) {
        ((MediaDescription.Builder) builder).setExtras(bundle);
    }

    /**
     * Passing anything but an object from createBuilder throws ClassCastException.
     */
    public static Object build(Object builder) {
        return ((MediaDescription.Builder) builder).build();
    }
}
