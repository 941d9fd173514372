package com.zenvovo.imda.sdk.utils.secure;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the references of the live {@link SecureString} objects and wipes the data of those that the
 * garbage collector has dropped.
 */
public final class SecureStringsManager {

    public static class Singleton {
        public static final SecureStringsManager sInstance = new SecureStringsManager();
    }

    public final ReferenceQueue<SecureString> mReferenceQueue = new ReferenceQueue<>();
    // the references must stay reachable until they are enqueued
    public final Set<SecureStringReference> mReferences = Collections.synchronizedSet(new HashSet<SecureStringReference>());

    public static SecureStringsManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * Wipes the character arrays of the secure strings that are no longer referenced.
     */
    public void freeUpSecureStrings() {
        Reference<? extends SecureString> reference;
        while ((reference = mReferenceQueue.poll()) != null) {
            ((SecureStringReference) reference).cleanupSecureStringData();
        }
    }
}
