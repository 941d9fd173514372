package com.zenvovo.imda.sdk.common;

/**
 * Result codes of the SDK calls and of the MDA service answers.
 */
public enum MdaSdkResult {
    success(0),
    failure(1),
    timeout(2),
    apiNotAvailable(3),
    androidVersionNotSupported(4),
    mdaIsNotInstalled(5),
    serviceBindingFailed(6),
    exceptionConnectingToService(7),
    noConnectionToService(8),
    exceptionOnSdkClientSide(9),
    exceptionOnMdaSide(10),
    inconsistentServiceResponse(11);

    private final long mId;

    MdaSdkResult(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    /**
     * @param id result code as the service sends it
     * @return the matching result, {@link #inconsistentServiceResponse} for a code that the SDK does not know
     */
    public static MdaSdkResult fromId(long id) {
        for (MdaSdkResult result : values()) {
            if (result.mId == id)
                return result;
        }
        return inconsistentServiceResponse;
    }
}
