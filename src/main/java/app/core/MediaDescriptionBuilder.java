/*
 * Wraps MediaDescription.Builder in static methods that take and return plain Object. Call
 * createBuilder first, pass its result to the setters, then call build to get the
 * MediaDescription. Every method casts its Object argument, so passing anything other than a
 * builder from createBuilder throws ClassCastException.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

public class MediaDescriptionBuilder {
    /**
     * Returned as Object so callers never name the platform type, but every other method here
     * needs this exact instance back.
     */
    public static Object createBuilder() {
        return new MediaDescription.Builder();
    }

    /**
     * Each setter changes the builder in place and returns nothing, so calls are made one by one
     * rather than chained, and the last value set for a field is the one built.
     */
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

    public static Object build(Object builder) {
        // The result is also typed as Object, so callers must cast it to MediaDescription to use
        // it.
        return ((MediaDescription.Builder) builder).build();
    }

    // The same steps under the names that MediaItemDescription calls them by.
    public static void setMediaId2(Object builder, String mediaId) { setMediaId(builder, mediaId); }
    public static void setTitle2(Object builder, CharSequence title) { setTitle(builder, title); }
    public static void setSubtitle2(Object builder, CharSequence subtitle) { setSubtitle(builder, subtitle); }
    public static void setDescription2(Object builder, CharSequence description) { setDescription(builder, description); }
    public static void setIconBitmap2(Object builder, Bitmap bitmap) { setIconBitmap(builder, bitmap); }
    public static void setIconUri2(Object builder, Uri uri) { setIconUri(builder, uri); }
    public static void setExtras3(Object builder, Bundle bundle) { setExtras(builder, bundle); }
    public static Object build3(Object builder) { return build(builder); }
}
