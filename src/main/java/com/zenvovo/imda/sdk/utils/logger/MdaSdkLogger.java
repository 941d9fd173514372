/*
 * Static facade that holds the process-wide active logger and forwards every call to it.
 * setLogLevel chooses an implementation for a LogLevel, and setCustomLogger installs one supplied
 * by the caller. Both reject null with InvalidParameterException. Each forwarding method catches
 * and discards any Exception, so logging failures do not reach callers, though Errors still do.
 */
package com.zenvovo.imda.sdk.utils.logger;

import java.security.InvalidParameterException;

import core.CharCodec;
import core.CodePointIterator;
import core.KeyState;
import app.core.SeedState;
import core.StringDecoder;

public final class MdaSdkLogger {
    /**
     * Starts as EmptyMdaSdkLogger until a level or custom logger is set; each setter replaces the
     * whole instance.
     */
    public static IMdaSdkLogger sLogger = new EmptyMdaSdkLogger();

    public static void setLogLevel(LogLevel level) {
        if (level == null) {
            throw new InvalidParameterException(StringDecoder.decodeKeyed("",
                    (short) (SeedState.value() ^ 0x98c), (short) (SeedState.value() ^ 0x67f5)));
        }

        // A new logger instance is created on every call, even when the level matches the current
        // one.
        switch (level) {
            case empty:
                sLogger = new EmptyMdaSdkLogger();
                break;

            case full:
                sLogger = new FullMdaSdkLogger();
                break;

            case fullLocal:
                sLogger = new FullLocalMdaSdkLogger();
                break;

            case errorLocal:
                sLogger = new ErrorLocalMdaSdkLogger();
                break;

            // Any LogLevel constant not matched above gets ErrorMdaSdkLogger.
            default:
                sLogger = new ErrorMdaSdkLogger();
                break;
        }
    }

    public static void setCustomLogger(IMdaSdkLogger logger) {
        if (logger != null) {
            sLogger = logger;
        } else {
            // decode the error message
            short key = (short) (KeyState.value() ^ 0xffff8986);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code is shifted up by twice the key plus the index.
                codes[i] = codec.toChar(key + key + i + codec.codeOf(codePoint));
                i++;
            }
            String errorMessage = new String(codes, 0, i);
            throw new InvalidParameterException(errorMessage);
        }
    }

    public static void i(String message) {
        // Only Exception is caught; a thrown Error still propagates.
        try {
            sLogger.i(message);
        } catch (Exception e) {
            // swallow this one.
        }
    }

    public static void w(String message) {
        try {
            sLogger.w(message);
        } catch (Exception e) {
            // swallow this one.
        }
    }

    public static void e(String message) {
        try {
            sLogger.e(message);
        } catch (Exception e) {
            // swallow this one.
        }
    }

    public static void x(String message, Throwable ex) {
        try {
            sLogger.x(message, ex);
        } catch (Exception e) {
            // swallow this one.
        }
    }

    public static void x(Throwable ex) {
        try {
            // Passes ex.getMessage(), which may be null. A null ex raises NullPointerException
            // here, which the catch discards.
            sLogger.x(ex.getMessage(), ex);
        } catch (Exception e) {
            // swallow this one.
        }
    }
}
