package app.core;

import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;

/** The platform media session's callback that passes its commands on to a {@link BaseDelegate}. */
public class CallbackBase extends MediaSession.Callback {
    public final BaseDelegate target;

    public CallbackBase(BaseDelegate target) {
        this.target = target;
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        BundleSanitizer.sanitize(extras);
        target.dispatchUri(uri, extras);
    }
}
