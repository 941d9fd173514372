package com.zenvovo.imda.sdk.utils.logger;

/**
 * How much the SDK logs: nothing, errors or everything, to logcat only (local) or to logcat and the MDA service.
 */
public enum LogLevel {
    empty,
    error,
    errorLocal,
    full,
    fullLocal
}
