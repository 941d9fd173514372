/*
 * Casts an untyped object to MediaController.TransportControls and starts playback of a URI with
 * extras.
 */
package app.core;

import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;

public class MediaControlHelper {
    public static void playFromUri2(Object controlsObj, Uri uri, Bundle extras) {
        ((MediaController.TransportControls)controlsObj).playFromUri(uri, extras);
    }
}
