package com.zenvovo.imda.sdk.client;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.callbacks.IMdaEventsListener;
import com.zenvovo.imda.sdk.client.callbacks.IMdaServiceConnectionListener;
import com.zenvovo.imda.sdk.common.CredentialField;
import com.zenvovo.imda.sdk.common.MdaEvent;
import com.zenvovo.imda.sdk.common.MdaLogSeverity;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.common.MdaState;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;
import com.zenvovo.imda.sdk.models.IMdaUserCredentials;
import com.zenvovo.imda.sdk.models.IMdaUserIdentity;
import com.zenvovo.imda.sdk.notifications.IMdaCriticalAlarmSession;
import com.zenvovo.imda.sdk.utils.secure.SecureString;

import java.util.Map;
import java.util.UUID;

/**
 * Client given where the MDA service can't be used (MDA not installed, Android version not supported):
 * it never connects, and every call fails with the reason given at creation.
 */
public class MdaStubClient implements IMdaClient {
    public final MdaSdkResult mResult;

    public MdaStubClient(MdaSdkResult result) {
        mResult = result;
    }

    @Override
    public void connect(final IMdaServiceConnectionListener connectionListener) {
        MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null)
                    connectionListener.onConnectionFailed(mResult);
            }
        });
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    private MdaSdkException failure() {
        return new MdaSdkException(mResult, mResult.name());
    }

    @Override
    public long getServerApiVersion() throws MdaSdkException {
        throw failure();
    }

    @Override
    public MdaState getMdaState() throws MdaSdkException {
        throw failure();
    }

    @Override
    public IMdaUserIdentity getUserIdentity() throws MdaSdkException {
        throw failure();
    }

    @Override
    public IMdaUserCredentials getUserCredentials(CredentialField... credentialFields) throws MdaSdkException {
        throw failure();
    }

    @Override
    public IMdaUserCredentials getUserCredentials() throws MdaSdkException {
        throw failure();
    }

    @Override
    public IMdaUserCredentials getUserCredentials(String... credentialIds) throws MdaSdkException {
        throw failure();
    }

    @Override
    public MdaSdkResult checkCanSetUserCredentials() {
        return mResult;
    }

    @Override
    public void setUserCredentials(Map<CredentialField, SecureString> fieldsValuesMap) throws MdaSdkException {
        throw failure();
    }

    @Override
    public void subscribeForMdaEvents(IMdaEventsListener mdaEventsListener) throws MdaSdkException {
        throw failure();
    }

    @Override
    public void subscribeForMdaEvent(MdaEvent mdaEvent, IMdaEventsListener mdaEventsListener) throws MdaSdkException {
        throw failure();
    }

    @Override
    public void unsubscribeFromMdaEvents() {
    }

    @Override
    public UUID openCriticalAlarmSession() throws MdaSdkException {
        throw failure();
    }

    @Override
    public IMdaCriticalAlarmSession activateCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException {
        throw failure();
    }

    @Override
    public void closeCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException {
        throw failure();
    }

    @Override
    public void log(MdaLogSeverity logSeverity, String message) {
    }

    @Override
    public void handleExternalEvent(MdaSdk.ExternalEvent externalEvent) throws MdaSdkException {
        throw failure();
    }
}
