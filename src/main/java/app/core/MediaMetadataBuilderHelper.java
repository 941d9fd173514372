/*
 * Wraps MediaMetadata.Builder behind Object-typed static methods. createBuilder returns a builder,
 * each put method casts it back and adds one value under a key, and build2 returns the built
 * MediaMetadata as an Object.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.Rating;

public class MediaMetadataBuilderHelper {
    public static Object createBuilder() {
        return new MediaMetadata.Builder();
    }

    /**
     * obj must be the object returned by createBuilder; anything else makes the cast throw
     * ClassCastException.
     */
    public static void putBitmap2(Object obj, String str, Bitmap bitmap) {
        ((MediaMetadata.Builder) obj).putBitmap(str, bitmap);
    }

    public static void putLong2(Object obj, String str, long j) {
        ((MediaMetadata.Builder) obj).putLong(str, j);
    }

    /**
     * obj2 must be an android.media.Rating; otherwise the cast throws ClassCastException.
     */
    public static void putRating2(Object obj, String str, Object obj2) {
        ((MediaMetadata.Builder) obj).putRating(str, (Rating) obj2);
    }

    public static void putText2(Object obj, String str, CharSequence charSequence) {
        ((MediaMetadata.Builder) obj).putText(str, charSequence);
    }

    public static void putString2(Object obj, String str, String str2) {
        ((MediaMetadata.Builder) obj).putString(str, str2);
    }

    public static Object build2(Object obj) {
        return ((MediaMetadata.Builder) obj).build();
    }
}
