/*
 * Runs one caller-supplied action against the manager's IMdaClient, connecting first when needed
 * and sending every failure to an optional failure callback. An instance is built by
 * MdaClientManager.call, configured with onFailure and timeout, and then started with run. run
 * calls the action at once if the client is connected, fails with mdaIsNotInstalled if the service
 * is absent, and otherwise posts a main-thread timeout through MdaSdkCore before connecting. The
 * connection result cancels that timeout. If the timeout fires first, it disconnects, marks the
 * operation failed so the later disconnect callback skips reconnection, and reports timeout.
 */
package com.zenvovo.imda.sdk.client;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.callbacks.IMdaServiceConnectionListener;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;

import java.security.InvalidParameterException;

import app.core.KeyProviderB;
import app.core.TextTools;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.Utils2;
import core.KeyProviderI;
import app.core.SeedState;
import app.core.CipherReflectionUtil;
import core.CharCodec;
import app.core.CryptoUtil2;
import app.core.AppUtils;
import core.CodePointIterator;

public class MdaClientOperation {

    /**
     * Default time, in milliseconds, that run waits for a connection before the timeout runnable
     * fires.
     */
    public static final long DEFAULT_CONNECTION_TIMEOUT_MS = 3000;

    public interface IMdaOperationRunnable {
        void run(IMdaClient mdaClient) throws MdaSdkException;
    }

    public interface IMdaFailureOperationRunnable {
        void run(MdaSdkResult mdaError);
    }

    public final MdaClientManager mMdaClientManager;
    public final IMdaOperationRunnable mMdaOperationRunnable;
    /**
     * Optional; when it is null, handleFailure only logs.
     */
    public IMdaFailureOperationRunnable mFailureRunnable;
    public long mConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT_MS;
    /**
     * Set only by the timeout runnable and read by the connect listener's onDisconnected to skip
     * the reconnect path after a timeout.
     */
    public boolean mIsOperationFailed = false;

    /**
     * Posted by run with a delay of mConnectionTimeout, and removed by onConnected or
     * onConnectionFailed. The flag is set before disconnect so that any onDisconnected callback
     * triggered by that disconnect already sees it.
     */
    public final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mIsOperationFailed = true;
            mMdaClientManager.getMdaClient().disconnect();
            handleFailure(MdaSdkResult.timeout);
        }
    };

    public MdaClientOperation(MdaClientManager mdaClientManager, IMdaOperationRunnable mdaRunnable) {
        if (mdaClientManager == null) {
            throw new InvalidParameterException(CryptoUtil2.decodeText("", (short) (KeyProviderI.getValue() ^ 0xffff80b2)));
        }
        if (mdaRunnable == null) {
            throw new InvalidParameterException(Utils2.decodeText("", (short) (SeedState.getSeed() ^ 0xffffac22)));
        }
        mMdaClientManager = mdaClientManager;
        mMdaOperationRunnable = mdaRunnable;
    }

    /**
     * Replaces any earlier callback and returns this for chaining. A failure reported before it is
     * set is only logged.
     */
    public MdaClientOperation onFailure(IMdaFailureOperationRunnable failureRunnable) {
        if (failureRunnable == null) {
            throw new InvalidParameterException(CryptoUtil2.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x41bd), (short) (SecureRandomSource.getSeedInt() ^ 0x1c83)));
        }
        mFailureRunnable = failureRunnable;
        return this;
    }

    public void run() {
        if (mMdaClientManager.getMdaClient().isConnected()) {
            handleMdaOperation();
            return;
        }

        // Checked only when the client is not connected; an already connected client skips this
        // check.
        if (!MdaSdk.isMdaInstalled(mMdaClientManager.getContext())) {
            handleFailure(MdaSdkResult.mdaIsNotInstalled);
            return;
        }

        // The timer starts before connect, so a connection that never answers still ends in
        // failure after mConnectionTimeout ms (3000 by default).
        MdaSdkCore.getInstance().runOnMainThread(mTimeoutRunnable, mConnectionTimeout);

        mMdaClientManager.getMdaClient().connect(new IMdaServiceConnectionListener() {
            @Override
            public void onConnected() {
                MdaSdkCore.getInstance().removeCallbacks(mTimeoutRunnable);
                MdaSdkLogger.i(CipherReflectionUtil.decodeText("", (short) (KeyProviderB.getValue() ^ 0xffff8b52), (short) (KeyProviderB.getValue() ^ 0xfffff3b3)));
                handleMdaOperation();
            }

            @Override
            public void onConnectionFailed(MdaSdkResult result) {
                MdaSdkCore.getInstance().removeCallbacks(mTimeoutRunnable);
                handleFailure(result);
            }

            @Override
            public void onDisconnected() {
                // After a timeout the flag is true, so the disconnect forced by the timeout
                // runnable does not enter the manager's reconnect logic.
                if (!mIsOperationFailed) {
                    // Decode the protected log message
                    short key = (short) (KeyProviderB.getValue() ^ 0xffffb771);
                    short step = (short) (KeyProviderB.getValue() ^ 0xffffc923);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[index] = codec.charOf((index * step ^ key) + codec.codeOf(codePoint));
                        index++;
                    }
                    MdaSdkLogger.w(new String(codePoints, 0, index));
                    mMdaClientManager.onMdaClientDisconnected();
                }
            }
        });
    }

    /**
     * Zero is accepted and negative values throw. The value only affects runs started after this
     * call.
     */
    public MdaClientOperation timeout(long value) {
        if (value < 0) {
            throw new InvalidParameterException(TextTools.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x1270)));
        }
        mConnectionTimeout = value;
        return this;
    }

    /**
     * An MdaSdkException thrown by the action is turned into its MdaSdkResult and sent through the
     * same failure path as connection errors; other exceptions propagate to the caller.
     */
    private void handleMdaOperation() {
        try {
            mMdaOperationRunnable.run(mMdaClientManager.getMdaClient());
        } catch (MdaSdkException e) {
            handleFailure(e.getMdaError());
        }
    }

    /**
     * Logs the result's enum name, then invokes the failure callback if one was set.
     */
    private void handleFailure(MdaSdkResult mdaError) {
        MdaSdkLogger.e(AppUtils.decode("", (short) (RandomSource.nextInt2() ^ 0x64d9)) + mdaError.name());

        if (mFailureRunnable != null) {
            mFailureRunnable.run(mdaError);
        }
    }
}
