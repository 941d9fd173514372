/*
 * Base for a remote call against an API of type A; subclasses implement execute to run the call
 * and report through the Owner callback. Each instance carries required feature versions, an
 * enabled flag and a minimum APK version, all fixed at construction.
 */
package app.core;

import android.os.RemoteException;

public abstract class RemoteCallBase<A extends Marker15, ResultT> {

    /**
     * Leaves the features null, the call disabled and the minimum version zero.
     */
    @Deprecated
    public RemoteCallBase() {
        this.requiredFeatures = null;
        this.isEnabled = false;
        this.minApkVersion = 0;
    }

    public final VersionedName[] requiredFeatures;
    public final boolean isEnabled;
    public final int minApkVersion;

    public RemoteCallBase(VersionedName[] requiredFeatures, boolean isEnabled, int minApkVersion) {
        this.requiredFeatures = requiredFeatures;
        this.isEnabled = isEnabled;
        this.minApkVersion = minApkVersion;
    }

    /**
     * The AccessTag argument is discarded.
     */
    public RemoteCallBase(VersionedName[] requiredFeatures, boolean isEnabled, int minApkVersion, AccessTag tag) {
        this(requiredFeatures, isEnabled, minApkVersion);
    }

    public final VersionedName[] getFeatures() {
        return this.requiredFeatures;
    }

    public abstract void execute(A remoteApi, Owner<ResultT> callback) throws RemoteException;

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public static <A extends Marker15, ResultT> TaskBuilder<A, ResultT> builder() {
        return new TaskBuilder<>(null);
    }

}
