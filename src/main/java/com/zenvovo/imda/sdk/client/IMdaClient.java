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
 * Client of the MDA service.
 */
public interface IMdaClient {
    void connect(IMdaServiceConnectionListener connectionListener);

    void disconnect();

    boolean isConnected();

    long getServerApiVersion() throws MdaSdkException;

    MdaState getMdaState() throws MdaSdkException;

    IMdaUserIdentity getUserIdentity() throws MdaSdkException;

    IMdaUserCredentials getUserCredentials(CredentialField... credentialFields) throws MdaSdkException;

    IMdaUserCredentials getUserCredentials() throws MdaSdkException;

    IMdaUserCredentials getUserCredentials(String... credentialIds) throws MdaSdkException;

    MdaSdkResult checkCanSetUserCredentials();

    void setUserCredentials(Map<CredentialField, SecureString> fieldsValuesMap) throws MdaSdkException;

    void subscribeForMdaEvents(IMdaEventsListener mdaEventsListener) throws MdaSdkException;

    void subscribeForMdaEvent(MdaEvent mdaEvent, IMdaEventsListener mdaEventsListener) throws MdaSdkException;

    void unsubscribeFromMdaEvents();

    UUID openCriticalAlarmSession() throws MdaSdkException;

    IMdaCriticalAlarmSession activateCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException;

    void closeCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException;

    void log(MdaLogSeverity logSeverity, String message);

    void handleExternalEvent(MdaSdk.ExternalEvent externalEvent) throws MdaSdkException;
}
