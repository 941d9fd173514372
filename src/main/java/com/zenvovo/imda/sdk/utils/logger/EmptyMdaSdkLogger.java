package com.zenvovo.imda.sdk.utils.logger;

/**
 * Logs nothing.
 */
public class EmptyMdaSdkLogger implements IMdaSdkLogger {

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.empty;
    }

    @Override
    public void i(String message) {
    }

    @Override
    public void w(String message) {
    }

    @Override
    public void e(String message) {
    }

    @Override
    public void x(String message, Throwable e) {
    }

    @Override
    public void x(Throwable e) {
    }
}
