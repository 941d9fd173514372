package com.zenvovo.imda.sdk.utils.secure;

import java.lang.ref.PhantomReference;

/**
 * Phantom reference to a {@link SecureString} that keeps its character array, so that the array can be wiped
 * when the string is erased or once the garbage collector has dropped the string
 * (see {@link SecureStringsManager#freeUpSecureStrings()}).
 */
public final class SecureStringReference extends PhantomReference<SecureString> {
    public char[] mCharString;

    public SecureStringReference(SecureString secureString) {
        super(secureString, SecureStringsManager.getInstance().mReferenceQueue);
        mCharString = secureString.internalGetCharString();
        SecureStringsManager.getInstance().mReferences.add(this);
    }

    /**
     * Wipes the character array of the string and forgets it.
     */
    public void cleanupSecureStringData() {
        SecureStringUtils.cleanup(mCharString);
        mCharString = null;
        SecureStringsManager.getInstance().mReferences.remove(this);
    }
}
