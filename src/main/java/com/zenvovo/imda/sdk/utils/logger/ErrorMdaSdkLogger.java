package com.zenvovo.imda.sdk.utils.logger;

import android.util.Log;

import com.zenvovo.imda.sdk.client.MdaSdkCore;
import com.zenvovo.imda.sdk.common.MdaLogSeverity;

/**
 * Logs warnings and errors to logcat and forwards them to the MDA service.
 */
public class ErrorMdaSdkLogger extends BaseMdaSdkLogger {

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.error;
    }

    @Override
    public void i(String message) {
        // do nothing
    }

    @Override
    public void w(String message) {
        Log.w(LoggerConstants.LOG_TAG, message);
        MdaSdkCore.getInstance().log(MdaLogSeverity.warning, message);
    }

    @Override
    public void e(String message) {
        Log.e(LoggerConstants.LOG_TAG, message);
        MdaSdkCore.getInstance().log(MdaLogSeverity.error, message);
    }

    @Override
    public void x(String message, Throwable e) {
        Log.e(LoggerConstants.LOG_TAG, message + '\n' + getStackTraceAsString(e));
        MdaSdkCore.getInstance().log(MdaLogSeverity.exception, message);
    }
}
