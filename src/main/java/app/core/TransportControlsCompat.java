/*
 * Static helpers that cast an untyped object to MediaController.TransportControls and call one of
 * its prepare methods, so callers can hold the controls as Object.
 */
package app.core;

import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;

public class TransportControlsCompat {
    /**
     * Each helper throws ClassCastException if obj is another type, and NullPointerException if
     * obj is null.
     */
    public static void prepare2(Object obj) {
        ((MediaController.TransportControls) obj).prepare();
    }

    public static void prepareFromMediaId2(Object obj, String str, Bundle bundle) {
        ((MediaController.TransportControls) obj).prepareFromMediaId(str, bundle);
    }

    public static void prepareFromSearch2(Object obj, String str, Bundle bundle) {
        ((MediaController.TransportControls) obj).prepareFromSearch(str, bundle);
    }

    public static void prepareFromUri2(Object obj, Uri uri, Bundle bundle) {
        ((MediaController.TransportControls) obj).prepareFromUri(uri, bundle);
    }
}
