/*
 * Callback that receives a Uri together with an accompanying Bundle.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface UriCallback extends BaseCallback {
    void onUriResult(Uri uri, Bundle bundle);
}
