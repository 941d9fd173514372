package com.zenvovo.imda.sdk.common;

/**
 * Severity of a log message forwarded to the MDA service.
 */
public enum MdaLogSeverity {
    info(0),
    warning(1),
    error(2),
    exception(3);

    private final int mId;

    MdaLogSeverity(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
