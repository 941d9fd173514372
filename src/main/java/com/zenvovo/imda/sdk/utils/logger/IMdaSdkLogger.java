package com.zenvovo.imda.sdk.utils.logger;

/**
 * Logger of the SDK (see {@link MdaSdkLogger}).
 */
public interface IMdaSdkLogger {
    LogLevel getLogLevel();

    void i(String message);

    void w(String message);

    void e(String message);

    void x(String message, Throwable e);

    void x(Throwable e);
}
