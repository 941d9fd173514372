/*
 * Adapts UriCallback to a BaseDelegate: the delegate is passed to the CallbackBase superclass and
 * also kept here, and each URI result is handed with its Bundle unchanged to dispatchUri.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public class BrowserCallbackWrapper extends CallbackBase implements UriCallback {

    public final BaseDelegate delegate;

    public BrowserCallbackWrapper(BaseDelegate delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public void onUriResult(Uri uri, Bundle bundle) {
        delegate.dispatchUri(uri, bundle);
    }
}
