/*
 * Runs a task once when a broadcast's data URI names one particular package, then unregisters
 * itself. register only records the context for unregister, which clears it, so a repeat call does
 * nothing.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageRemovalReceiver extends BroadcastReceiver {
    public Context context;
    public final Task3 task;

    public PackageRemovalReceiver(Task3 task) {
        this.task = task;
    }

    public final void register(Context context) {
        this.context = context;
    }

    public final synchronized void unregister() {
        Context context = this.context;
        if (context != null) {
            context.unregisterReceiver(this);
        }
        this.context = null;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        // A missing URI gives a null name, which never matches because equals is called on the
        // fixed string.
        String pkgName = uri != null ? uri.getSchemeSpecificPart() : null;
        if (CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xfffff466), (short) (SeedState.getSeed() ^ 0xfffffc24)).equals(pkgName)) {
            this.task.execute();
            unregister();
        }
    }
}
