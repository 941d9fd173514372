/*
 * Process-wide helper that owns a Handler on the main Looper and the currently active
 * MdaServiceConnection. Operations use runOnMainThread and removeCallbacks to schedule and cancel
 * main-thread work, such as connection timeouts, on that handler. The connection reference is set
 * and cleared through the two lifecycle methods, and log forwards messages to it only while one is
 * held, dropping them otherwise.
 */
package com.zenvovo.imda.sdk.client;

import android.os.Handler;
import android.os.Looper;

import com.zenvovo.imda.sdk.common.MdaLogSeverity;

import java.security.InvalidParameterException;

import app.core.KeyProviderB;
import app.core.CryptoUtil;
import app.core.ReflectionUtil;
import app.core.SecureRandomSource;
import core.KeyProviderI;
import core.CharCodec;
import core.CodePointIterator;

public final class MdaSdkCore {

    /**
     * Bound to the main Looper in the constructor, so every posted runnable runs on the main
     * thread, whatever thread posted it.
     */
    public Handler mHandler;
    public MdaServiceConnection mMdaServiceConnection;

    /**
     * Holder class: the single instance is built on first access to sInstance.
     */
    public static class Singleton {
        public static final MdaSdkCore sInstance = new MdaSdkCore();
    }

    public static MdaSdkCore getInstance() {
        return Singleton.sInstance;
    }

    private MdaSdkCore() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null argument is ignored rather than clearing the field; a non-null one replaces any
     * connection already held.
     */
    public void onMdaServiceConnectionEstablished(MdaServiceConnection mdaServiceConnection) {
        if (mdaServiceConnection == null) {
            return;
        }
        mMdaServiceConnection = mdaServiceConnection;
    }

    /**
     * Clears the field only when the closing connection is the one held, so a late close from an
     * older connection cannot wipe out a newer one.
     */
    public void onMdaServiceConnectionClosed(MdaServiceConnection mdaServiceConnection) {
        if (mMdaServiceConnection == mdaServiceConnection) {
            mMdaServiceConnection = null;
        }
    }

    /**
     * Both arguments are checked even when no connection is held, so null input throws instead of
     * being silently dropped.
     */
    public void log(MdaLogSeverity logSeverity, String logMessage) {
        if (logSeverity == null) {
            // Decode the protected error message
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x73e8);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(codec.codeOf(codePoint) - (key ^ index));
                index++;
            }
            throw new InvalidParameterException(new String(codePoints, 0, index));
        }
        if (logMessage == null) {
            throw new InvalidParameterException(CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x7f4f), (short) (SecureRandomSource.getSeedInt() ^ 0x6c69)));
        }
        if (mMdaServiceConnection != null) {
            mMdaServiceConnection.log(logSeverity, logMessage);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            // Decode the protected error message
            short key = (short) (KeyProviderI.getValue() ^ 0xfffff44f);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(codec.codeOf(codePoint) - (key + index));
                index++;
            }
            throw new InvalidParameterException(new String(codePoints, 0, index));
        }
        mHandler.post(runnable);
    }

    /**
     * delayMillis goes straight to Handler.postDelayed. MdaClientOperation uses this overload to
     * schedule its connection timeout.
     */
    public void runOnMainThread(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            // Decode the protected error message
            short key = (short) (KeyProviderB.getValue() ^ 0xffffab9c);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf((key ^ index) + codec.codeOf(codePoint));
                index++;
            }
            throw new InvalidParameterException(new String(codePoints, 0, index));
        }
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Handler.removeCallbacks drops every pending post of this same runnable instance and does
     * nothing if none is pending, so a timeout that has already run is unaffected.
     */
    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            throw new InvalidParameterException(ReflectionUtil.decode("", (short) (KeyProviderI.getValue() ^ 0xffff9cd3), (short) (KeyProviderI.getValue() ^ 0xffff9fdc)));
        }
        mHandler.removeCallbacks(runnable);
    }
}
