/*
 * Casts an untyped media session object to MediaSession and sets its rating type.
 */
package app.core;

import android.media.session.MediaSession;

public class MediaSessionRatingCompat {

    public static void setRatingType2(Object media, int ratingType) {
        ((MediaSession) (media)).setRatingType(ratingType);
    }
}
