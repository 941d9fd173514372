package com.zenvovo.imda.sdk.exceptions;

import com.zenvovo.imda.sdk.common.MdaSdkResult;

/**
 * Failure of an SDK call, with the result code that caused it.
 */
public class MdaSdkException extends Exception {
    private final MdaSdkResult mMdaError;

    public MdaSdkException(MdaSdkResult mdaError, String message) {
        super(message);
        mMdaError = mdaError;
    }

    public MdaSdkException(MdaSdkResult mdaError, Throwable cause) {
        super(cause);
        mMdaError = mdaError;
    }

    public MdaSdkResult getMdaError() {
        return mMdaError;
    }
}
