/*
 * Stand-in for the other app's identity service (the MDA service that com.zenvovo.imda.sdk binds over AIDL),
 * used by tests and runs. It is not that app: a plain service that implements IMdaIdentityService and answers from
 * its own state (a signed-in user, stored credentials, subscribed event callbacks that it sends events to,
 * critical alarm sessions that it opens, activates and closes, the logs and external events that it receives, its
 * API version). Bind it under the service's component name, which is hidden (blank) in the client.
 */
package com.zenvovo.stub;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.zenvovo.imda.sdk.Constants;
import com.zenvovo.imda.sdk.aidl.IMdaEventCallback;
import com.zenvovo.imda.sdk.aidl.IMdaIdentityService;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.common.MdaState;
import com.zenvovo.imda.sdk.common.MdaUserInfo;
import com.zenvovo.imda.sdk.utils.secure.SecureString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInIdentityService extends Service {

    public enum SessionState { open, active, closed }

    // the bundle key under which the client reads the id of an opened session is hidden (blank) in the client
    public static final String SESSION_ID_KEY = "";

    public long apiVersion = Constants.MDA_SDK_VERSION;
    // identity parts of the signed-in user; null while nobody is signed in
    public Map<String, SecureString> userIdentity;
    public final Map<String, SecureString> credentials = new HashMap<>();
    public final List<IMdaEventCallback> callbacks = new ArrayList<>();
    public final Map<String, SessionState> sessions = new LinkedHashMap<>();
    public final List<Pair<Integer, String>> logs = new ArrayList<>();
    public final List<Integer> externalEvents = new ArrayList<>();

    public void signIn(String username, String displayName, String domain) {
        userIdentity = new HashMap<>();
        userIdentity.put(MdaUserInfo.username.name(), new SecureString(username));
        userIdentity.put(MdaUserInfo.displayName.name(), new SecureString(displayName));
        userIdentity.put(MdaUserInfo.domain.name(), new SecureString(domain));
    }

    /** Sends an event to every subscribed callback. */
    public void sendEvent(int event) throws RemoteException {
        for (IMdaEventCallback callback : new ArrayList<>(callbacks))
            callback.onEvent(event);
    }

    // values cross the process boundary as copies
    private static SecureString copy(SecureString value) {
        return new SecureString(value.cloneAsCharArray());
    }

    private void putCredentials(List<String> credentialFields, Map<String, SecureString> out) {
        for (Map.Entry<String, SecureString> entry : credentials.entrySet()) {
            if (credentialFields == null || credentialFields.isEmpty() || credentialFields.contains(entry.getKey()))
                out.put(entry.getKey(), copy(entry.getValue()));
        }
    }

    public final IMdaIdentityService.Stub binder = new IMdaIdentityService.Stub() {
        @Override
        public long getServerApiVersion() {
            return apiVersion;
        }

        @Override
        public int getMdaState() {
            return (userIdentity != null ? MdaState.loggedIn : MdaState.loggedOut).getId();
        }

        @Override
        public Map getUserIdentity() {
            if (userIdentity == null)
                return null;
            Map<String, SecureString> identity = new HashMap<>();
            for (Map.Entry<String, SecureString> entry : userIdentity.entrySet())
                identity.put(entry.getKey(), copy(entry.getValue()));
            return identity;
        }

        @Override
        public long getUserCredentials(List<String> credentialFields, Map out) {
            if (userIdentity == null)
                return MdaSdkResult.failure.getId();
            putCredentials(credentialFields, out);
            return MdaSdkResult.success.getId();
        }

        @Override
        public long getUserCredentialsBundle(List<String> credentialFields, Bundle out) {
            if (userIdentity == null)
                return MdaSdkResult.failure.getId();
            Map<String, SecureString> values = new HashMap<>();
            putCredentials(credentialFields, values);
            for (Map.Entry<String, SecureString> entry : values.entrySet())
                out.putParcelable(entry.getKey(), entry.getValue());
            return MdaSdkResult.success.getId();
        }

        @Override
        public long checkCanSetUserCredentials() {
            return (userIdentity != null ? MdaSdkResult.success : MdaSdkResult.failure).getId();
        }

        @Override
        public long setUserCredentials(Map values) {
            if (userIdentity == null)
                return MdaSdkResult.failure.getId();
            for (Object item : values.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                credentials.put((String) entry.getKey(), copy((SecureString) entry.getValue()));
            }
            return MdaSdkResult.success.getId();
        }

        @Override
        public void subscribeForMdaEvents(IMdaEventCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unsubscribeFromMdaEvents(IMdaEventCallback callback) {
            for (IMdaEventCallback subscribed : new ArrayList<>(callbacks)) {
                if (subscribed.asBinder() == callback.asBinder())
                    callbacks.remove(subscribed);
            }
        }

        @Override
        public void log(int severity, String message) {
            logs.add(new Pair<>(severity, message));
        }

        @Override
        public long openCriticalAlarmSession(Bundle outputBundle) {
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, SessionState.open);
            outputBundle.putString(SESSION_ID_KEY, sessionId);
            return MdaSdkResult.success.getId();
        }

        @Override
        public long activateCriticalAlarmSession(String sessionId) {
            if (sessions.get(sessionId) != SessionState.open)
                return MdaSdkResult.failure.getId();
            sessions.put(sessionId, SessionState.active);
            return MdaSdkResult.success.getId();
        }

        @Override
        public long closeCriticalAlarmSession(String sessionId) {
            SessionState state = sessions.get(sessionId);
            if (state == null || state == SessionState.closed)
                return MdaSdkResult.failure.getId();
            sessions.put(sessionId, SessionState.closed);
            return MdaSdkResult.success.getId();
        }

        @Override
        public long handleExternalEvent(int externalEvent) {
            externalEvents.add(externalEvent);
            return MdaSdkResult.success.getId();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
