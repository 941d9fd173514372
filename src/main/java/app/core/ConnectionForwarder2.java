/*
 * Adapts LifecycleListener3 events onto a ResultCallback3: a restored Bundle goes unchanged to the
 * delegate's onResult, and every status code, whatever its value, goes to its onError.
 */
package app.core;

import android.os.Bundle;

public final class ConnectionForwarder2 implements LifecycleListener3 {
    public final ResultCallback3 delegate;

    public ConnectionForwarder2(ResultCallback3 connectCallback) {
        this.delegate = connectCallback;
    }

    @Override // app.core.LifecycleListener3
    public final void restoreState(Bundle bundle) {
        this.delegate.onResult(bundle);
    }

    @Override // app.core.LifecycleListener3
    public final void onStatus(int i) {
        this.delegate.onError(i);
    }
}
