/*
 * Keeps one process-wide manager that lazily creates an IMdaClient from a stored Context and
 * drives its connection. getInstance stores the first non-null Context it receives, getMdaClient
 * builds the client on first use, and connect hands the shared listener to that client unless it
 * already reports being connected. The listener logs each connection event, and on disconnect it
 * calls onMdaClientDisconnected, which reconnects through connect when MdaSdk reports the service
 * installed, so disconnects loop back into reconnection. call wraps a caller action in an
 * MdaClientOperation bound to this manager.
 */
package com.zenvovo.imda.sdk.client;

import android.content.Context;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.callbacks.IMdaServiceConnectionListener;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;

import java.security.InvalidParameterException;

import app.core.KeyProviderB;
import app.core.TextTools;
import app.core.DecodeTable;
import app.core.CryptoUtil;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.Utils2;
import core.KeyProviderI;
import app.core.SeedState;
import app.core.RandomState;
import app.core.CipherReflectionUtil;
import app.core.SecureRandomSource2;
import core.CharCodec;
import app.core.CryptoUtil2;
import app.core.AppUtils;
import app.core.KeySource;
import core.CodePointIterator;

public class MdaClientManager {

    /**
     * Holder class: the JVM initializes it on first access to sInstance, so the single manager is
     * built lazily and exactly once.
     */
    public static class Singleton {
        public static final MdaClientManager sInstance = new MdaClientManager();
    }

    /**
     * Written only by getInstance and only while still null, so later contexts are ignored.
     * getMdaClient passes this to MdaSdk.createClient, so a client built before any getInstance
     * call receives null.
     */
    public Context mContext;
    /**
     * Built lazily by getMdaClient and reused afterwards; disconnect reads the field directly so
     * that it never creates a client just to tear it down.
     */
    public IMdaClient mMdaClient;

    /**
     * Shared listener that connect passes to the client, so every connection started through
     * connect reports its events here.
     */
    public IMdaServiceConnectionListener mConnectionListener = new IMdaServiceConnectionListener() {
        @Override
        public void onConnected() {
            // Decode the protected log tag
            short key = (short) (KeyProviderB.getValue() ^ 0xffff9b62);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(key + index + codec.codeOf(codePoint));
                index++;
            }
            Log.e(new String(codePoints, 0, index), AppUtils.decode("", (short) (KeyProviderB.getValue() ^ 0xffffa556)));
            MdaSdkLogger.i(CryptoUtil2.decode("", (short) (KeyProviderB.getValue() ^ 0xfffff75b), (short) (KeyProviderB.getValue() ^ 0xffffee41)));
        }

        // Appends the result's text to both the Android log entry and the MdaSdkLogger entry; no
        // retry is attempted here.
        @Override
        public void onConnectionFailed(MdaSdkResult result) {
            // Decode the protected message prefix
            short key = (short) (KeySource.key() ^ 0xfffffa46);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(codec.codeOf(codePoint) - (key + key + index));
                index++;
            }
            String message = new String(codePoints, 0, index) + result.toString();
            String tag = CryptoUtil.decode("", (short) (RandomState.getValue() ^ 0xe67), (short) (RandomState.getValue() ^ 0x4f50));
            Log.e(tag, message);
            MdaSdkLogger.e(CipherReflectionUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffe9f2)) + result.toString());
        }

        // Unlike the other two callbacks, this one does more than log: it ends in
        // onMdaClientDisconnected, which may reconnect.
        @Override
        public void onDisconnected() {
            // Decode the protected log tag
            short key = (short) (KeySource.key() ^ 0xffff8f74);
            short step = (short) (KeySource.key() ^ 0xffffb90f);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = DecodeTable.KEYS;
                codePoints[index] = codec.charOf(code - (table[index % table.length] ^ index * step + key));
                index++;
            }
            Log.e(new String(codePoints, 0, index), Utils2.decode("", (short) (RandomSource.nextInt2() ^ 0x7379)));
            MdaSdkLogger.w(AppUtils.decodeText("", (short) (KeySource.key() ^ 0xffffcbcf)));
            onMdaClientDisconnected();
        }
    };

    /**
     * A null context throws even when the instance already holds one. The first non-null context
     * wins: getInstance(activityA) followed by getInstance(activityB) returns the same manager,
     * still holding activityA.
     */
    public static MdaClientManager getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(TextTools.decodeText("", (short) (SecureRandomSource.getSeedInt() ^ 0x64b), (short) (SecureRandomSource.getSeedInt() ^ 0x6587)));
        }

        if (Singleton.sInstance.mContext == null) {
            Singleton.sInstance.mContext = context;
        }
        return Singleton.sInstance;
    }

    /**
     * When the client already reports connected, this only logs and returns, so the listener is
     * not registered a second time. Otherwise getMdaClient creates the client if needed before
     * connect is called on it.
     */
    public void connect() {
        if (getMdaClient().isConnected()) {
            // Decode the protected log message
            short key = (short) (SecureRandomSource2.getValue() ^ 0x7d59);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = DecodeTable.KEYS;
                codePoints[index] = codec.charOf(code - (table[index % table.length] ^ key + index));
                index++;
            }
            MdaSdkLogger.i(new String(codePoints, 0, index));
            return;
        }

        getMdaClient().connect(mConnectionListener);
    }

    /**
     * No-op when no client has been created yet.
     */
    public void disconnect() {
        if (mMdaClient == null) {
            return;
        }
        mMdaClient.disconnect();
    }

    /**
     * Rejects a null action before building the operation. The returned operation does nothing
     * until its run method is called, and onFailure or timeout can be chained first.
     */
    public MdaClientOperation call(MdaClientOperation.IMdaOperationRunnable mdaRunnable) {
        if (mdaRunnable == null) {
            // Decode the protected error message
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x5236);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + index));
                index++;
            }
            throw new InvalidParameterException(new String(codePoints, 0, index));
        }
        return new MdaClientOperation(this, mdaRunnable);
    }

    /**
     * Creates the client with mContext on the first call and returns the cached instance on every
     * later call.
     */
    public IMdaClient getMdaClient() {
        if (mMdaClient == null) {
            mMdaClient = MdaSdk.createClient(mContext);
        }
        return mMdaClient;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Reached from the shared listener's onDisconnected and from an operation's own disconnect
     * listener. When MdaSdk reports the service installed, it logs and calls connect, which
     * registers mConnectionListener again. Otherwise it only logs, and the client stays
     * disconnected.
     */
    public void onMdaClientDisconnected() {
        if (MdaSdk.isMdaInstalled(mContext)) {
            // Decode the protected log message
            short key = (short) (RandomSource.nextInt2() ^ 0x68e5);
            short offset = (short) (RandomSource.nextInt2() ^ 0x5811);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(codec.codeOf(codePoint) - (key + index) + offset);
                index++;
            }
            MdaSdkLogger.i(new String(codePoints, 0, index));
            // Goes through connect, so if the client already reports connected again by this
            // point, the call only logs.
            connect();
        } else {
            // Decode the protected log message
            short key = (short) (KeyProviderI.getValue() ^ 0xffff9c27);
            short offset = (short) (KeyProviderI.getValue() ^ 0xffffd497);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.charOf(key + index + codec.codeOf(codePoint) + offset);
                index++;
            }
            MdaSdkLogger.i(new String(codePoints, 0, index));
        }
    }
}
