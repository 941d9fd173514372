/*
 * Connects an Android client to a remote identity service over AIDL and wraps each remote call so
 * that failures become MdaSdkException, MdaSdkInternalException or a fallback value.
 * onServiceConnected stores the binder proxy, asks the server for its API version and only then
 * marks the connection live; later calls branch on mServiceVersion: map-based credentials below 3,
 * critical alarm sessions from 4, external events from 5. Event listeners are kept locally in an
 * all-events list and a per-event map, and one remote subscription with mEventsCallback serves
 * them all. Service events and connection changes reach listeners on the main thread through
 * MdaSdkCore.runOnMainThread.
 */
package com.zenvovo.imda.sdk.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.aidl.IMdaEventCallback;
import com.zenvovo.imda.sdk.aidl.IMdaIdentityService;
import com.zenvovo.imda.sdk.client.callbacks.IMdaEventsListener;
import com.zenvovo.imda.sdk.client.callbacks.IMdaServiceConnectionListener;
import com.zenvovo.imda.sdk.common.MdaEvent;
import com.zenvovo.imda.sdk.common.MdaLogSeverity;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.common.MdaState;
import com.zenvovo.imda.sdk.common.MdaUserInfo;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;
import com.zenvovo.imda.sdk.exceptions.MdaSdkInternalException;
import com.zenvovo.imda.sdk.models.IMdaUserIdentity;
import com.zenvovo.imda.sdk.utils.AidlSafeRoutine;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;
import com.zenvovo.imda.sdk.utils.secure.SecureString;
import com.zenvovo.imda.sdk.utils.secure.SecureStringsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import decoder.CharCodec;
import decoder.CharDecoder;
import decoder.CodePointIterator;
import app.core.DecodeTable;
import decoder.ErrorTextDecoder;
import app.core.KeySource;
import decoder.KeyStringDecoder;
import decoder.MaskSource;
import decoder.MessageDecoder;
import decoder.NonceSource;
import decoder.OffsetSource;
import decoder.PadSource;
import decoder.SaltSource;
import decoder.SeedSource;
import decoder.ShiftSource;
import decoder.StringDecoder;
import decoder.StringUnmasker;
import decoder.TextUnscrambler;

/**
 * This class represents a connection to a bound MDA service.
 */
public class MdaServiceConnection implements ServiceConnection {

    /**
     * Used until the server answers getServerVersion, and restored when that query fails. With 2,
     * every version gate below picks its oldest path: credentials go through the map-based call
     * (below 3), opening and activating alarm sessions throw apiNotAvailable (below 4), and
     * external events throw apiNotAvailable (below 5).
     */
    public static final int DEFAULT_SERVICE_VERSION_FOR_COMMUNICATION = 2;

    /**
     * Set in onServiceConnected and set to null in onServiceDisconnected; every remote call in
     * this class goes through it inside an AidlSafeRoutine.
     */
    public IMdaIdentityService mBoundServiceInterface;
    /**
     * Its onConnected and onDisconnected are posted to the main thread and skipped while it is
     * null.
     */
    public IMdaServiceConnectionListener mServiceConnectionListener;
    // used until the service reports its own version
    public long mServiceVersion = DEFAULT_SERVICE_VERSION_FOR_COMMUNICATION;

    // Listeners are kept locally; the service subscription is made when the first listener is added
    public List<IMdaEventsListener> mMdaAllEventListeners = new ArrayList<>();
    /**
     * EnumMap keyed by MdaEvent; a list is created the first time an event is subscribed and stays
     * in the map until unsubscribeFromMdaEvents clears everything.
     */
    public Map<MdaEvent, List<IMdaEventsListener>> mMdaSpecificEventListeners = new EnumMap<>(MdaEvent.class);

    /**
     * Becomes true only after the version query has either succeeded or fallen back, so a true
     * value means mServiceVersion has been settled for this connection.
     */
    public boolean mServiceConnected = false;

    /**
     * Can be set before or after binding; the posted runnables read the field when they run, so
     * the listener set at that moment is the one notified.
     */
    public void setServiceConnectionListener(IMdaServiceConnectionListener listener) {
        mServiceConnectionListener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Wraps the raw binder in the generated proxy so the remote methods can be called.
        mBoundServiceInterface = IMdaIdentityService.Stub.asInterface(service);
        // The core is told about the connection before the version query, so by the time the
        // version is read the core already holds this connection.
        MdaSdkCore.getInstance().onMdaServiceConnectionEstablished(this);
        try {
            // If the remote call fails, the fallback routine in getServerVersion throws
            // MdaSdkException, which is caught below and leaves this assignment undone.
            mServiceVersion = getServerVersion();
            // decode the log message text
            short seed = (short) (ShiftSource.value() ^ 0xffffdd90);
            short step = (short) (ShiftSource.value() ^ 0xffffe261);
            // The array is sized to the input length because the loop writes exactly one output
            // code point per input code point.
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) - step);
                index++;
            }
            // The reported version is appended to the log text, so the log shows which API level
            // the later gates will use.
            MdaSdkLogger.i(new String(codePoints, 0, index) + mServiceVersion);
        } catch (MdaSdkException e) {
            // fall back to the default version
            short seed = (short) (SaltSource.value() ^ 0x2f09);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (seed + seed + index));
                index++;
            }
            // The exception is passed to the logger together with the message, so its stack trace
            // is kept.
            MdaSdkLogger.x(new String(codePoints, 0, index), e);
            // Reset explicitly because a failed query leaves the field untouched; without this a
            // reconnect could keep the higher version reported by an earlier connection and call
            // methods the new server lacks.
            mServiceVersion = DEFAULT_SERVICE_VERSION_FOR_COMMUNICATION;
        }
        // Set before resubscribing and before notifying the listener, so code running in
        // onConnected sees the connection as live.
        mServiceConnected = true;

        // Listeners added while disconnected are kept only locally, so the single remote
        // subscription is renewed here once a proxy exists.
        if (hasMdaEventsListeners()) {
            try {
                subscribeForMdaEvents();
            } catch (MdaSdkException e) {
                // A subscription failure is only logged so that the connection still completes and
                // the listener is still told about it.
                MdaSdkLogger.x(e.getMessage(), e);
            }
        }
        // Posted rather than called directly so the connection listener always runs on the main
        // thread, whatever thread delivered the binding callback.
        MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceConnectionListener != null) {
                    mServiceConnectionListener.onConnected();
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared first so a later remote call can no longer reach the dead proxy.
        mBoundServiceInterface = null;
        MdaSdkCore.getInstance().onMdaServiceConnectionClosed(this);
        // Listener collections are left as they are, so onServiceConnected can subscribe them
        // again after a rebind.
        mServiceConnected = false;
        MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceConnectionListener != null) {
                    mServiceConnectionListener.onDisconnected();
                }
                // Runs on the main thread after the listener, so secure strings are released only
                // once the disconnect notification has been handled.
                SecureStringsManager.getInstance().freeUpSecureStrings();
            }
        });
    }

    /**
     * Reports the flag set by the binding callbacks; it says nothing about whether the version
     * query succeeded.
     */
    public boolean isServiceConnected() {
        return mServiceConnected;
    }

    /**
     * Returns the version of the MDA service API supported by the current connected service implementation.
     * A convenient way to get service capabilities (what functions are available and what results may be expected)
     * @return server version number
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public long getServerVersion() throws MdaSdkException {
        // The first routine makes the remote call; the second one is the failure path, which
        // throws MdaSdkException with inconsistentServiceResponse when no usable version comes
        // back.
        return AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
            @Override
            public Long run() throws RemoteException {
                return mBoundServiceInterface.getServerApiVersion();
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                // decode the error message text
                short seed = (short) (KeySource.value() ^ 0x586a);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] table = DecodeTable.KEYS;
                    codePoints[index] = codec.encode((table[index % table.length] ^ seed + seed + index) + decoded);
                    index++;
                }
                String message = new String(codePoints, 0, index);
                // inconsistentServiceResponse tells the caller that the service side failed to
                // answer, as opposed to an SDK-side fault.
                throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse, message);
            }
        });
    }

    /**
     * Binds the event listener to the MDA service notifications
     * @param listener - event listener
     */
    public void subscribeForMdaEvents(IMdaEventsListener listener) throws MdaSdkException {
        // The remote subscription is made only while both collections are empty, so the service
        // holds one callback however many listeners are added; it runs before the listener is
        // stored, so a failed subscription throws and leaves the listener unregistered.
        if (!hasMdaEventsListeners()) {
            subscribeForMdaEvents();
        }
        // Duplicate registrations in the all-events list are ignored, so each listener gets a
        // given event from this list at most once.
        if (!mMdaAllEventListeners.contains(listener)) {
            mMdaAllEventListeners.add(listener);
        }
    }

    /**
     * Binds the event listener to a specific MDA event notifications
     * @param listener - event listener
     */
    public void subscribeForMdaEvent(MdaEvent event, IMdaEventsListener listener) throws MdaSdkException {
        // Shares the same remote subscription as the all-events path; the check covers both
        // collections, so a specific listener after an all-events one does not subscribe twice.
        if (!hasMdaEventsListeners()) {
            subscribeForMdaEvents();
        }
        // The first listener for an event creates that event's list in the map.
        List<IMdaEventsListener> listeners = mMdaSpecificEventListeners.get(event);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mMdaSpecificEventListeners.put(event, listeners);
        }
        // Unlike the all-events list, duplicates are not filtered, so a listener added twice for
        // the same event is called twice per event.
        listeners.add(listener);
    }

    /**
     * Ends the remote subscription and drops every local listener of both kinds.
     */
    public void unsubscribeFromMdaEvents() {
        AidlSafeRoutine.run(new AidlSafeRoutine.IAidlVoidRoutine() {
            @Override
            public void run() throws RemoteException {
                // The lists are cleared after the remote call in the same routine, so a
                // RemoteException here skips the clearing and the local listeners stay registered.
                mBoundServiceInterface.unsubscribeFromMdaEvents(mEventsCallback);
                mMdaAllEventListeners.clear();
                mMdaSpecificEventListeners.clear();
            }
        });
    }

    /**
     * Registers mEventsCallback with the service; the public overloads call it only when no
     * listener was present, and onServiceConnected calls it when listeners already exist.
     */
    private void subscribeForMdaEvents() throws MdaSdkException {
        AidlSafeRoutine.run(new AidlSafeRoutine.IAidlVoidRoutine() {
            @Override
            public void run() throws RemoteException {
                mBoundServiceInterface.subscribeForMdaEvents(mEventsCallback);
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                // decode the error message text
                short seed = (short) (KeySource.value() ^ 0x212e);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(seed + index + codec.decode(codePoint));
                    index++;
                }
                String message = new String(codePoints, 0, index);
                throw new MdaSdkException(MdaSdkResult.failure, message);
            }
        });
    }

    /**
     * Returns the current state of the MDA
     * @return current MDA state
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public MdaState getMdaState() throws MdaSdkException {
        return AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<MdaState>() {
            @Override
            public MdaState run() throws RemoteException {
                // The raw integer from the service is mapped to an MdaState through fromId; the
                // second routine throws inconsistentServiceResponse when no usable state comes
                // back.
                return MdaState.fromId(mBoundServiceInterface.getMdaState());
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                        MessageDecoder.decodeWithKey("", (short) (NonceSource.value() ^ 0x218f)));
            }
        });
    }

    /**
     * Returns current user identity
     * @return {@link IMdaUserIdentity} object
     */
    public IMdaUserIdentity getUserIdentity() {
        // Uses the nullable routine, so a failed call gives null rather than an exception; the raw
        // map is type-checked first and then parsed.
        return AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNullableRoutine<IMdaUserIdentity>() {
            @Override
            public IMdaUserIdentity run() throws RemoteException, MdaSdkInternalException {
                return parseUserIdentity(checkedAidlUserIdentityMap(mBoundServiceInterface.getUserIdentity()));
            }
        });
    }

    /**
     * Turns the untyped map received over AIDL into a typed map, failing with
     * MdaSdkInternalException on the first entry that is not String to SecureString. aidlMap must
     * not be null because entrySet is called on it directly.
     */
    public static Map<String, SecureString> checkedAidlUserIdentityMap(Map aidlMap) throws MdaSdkInternalException {
        Map<String, SecureString> secureStringMap = new HashMap<>();
        for (Object item: aidlMap.entrySet()) {
            Map.Entry entry;
            try {
                // The cast failure is logged with its cause and then rethrown as an internal SDK
                // exception, so the caller sees only MdaSdkInternalException.
                entry = (Map.Entry) item;
            } catch (ClassCastException e) {
                // decode the error message text
                short seed = (short) (PadSource.value() ^ 0xffff95b1);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(seed + seed + index + codec.decode(codePoint));
                    index++;
                }
                String message = new String(codePoints, 0, index);
                MdaSdkLogger.x(message, e);
                throw new MdaSdkInternalException(message);
            }
            // A non-String key stops the whole conversion; entries already copied are discarded
            // with the partial map.
            if (!(entry.getKey() instanceof String)) {
                // decode the error message text
                short seed = (short) (KeySource.value() ^ 0x2c58);
                short step = (short) (KeySource.value() ^ 0x2916);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode((index * step ^ seed) + codec.decode(codePoint));
                    index++;
                }
                String message = new String(codePoints, 0, index);
                throw new MdaSdkInternalException(message);
            }
            // For a wrong value type the offending key is appended to the message, which is
            // possible because the key has already passed the String check above.
            if (!(entry.getValue() instanceof SecureString)) {
                String message = TextUnscrambler.decodeWithKeys("",
                        (short) (OffsetSource.value() ^ 0x4ef8), (short) (OffsetSource.value() ^ 0x7dd5)) + entry.getKey().toString();
                throw new MdaSdkInternalException(message);
            }
            // Both casts are known to succeed here; a repeated key would replace the earlier
            // value, as HashMap.put does.
            secureStringMap.put((String) entry.getKey(), (SecureString) entry.getValue());
        }
        return secureStringMap;
    }

    /**
     * Parses a raw {@link IMdaUserIdentity} representation received from the service into an {@link IMdaUserIdentity} instance.
     * Recognizes the basic user identity parameters defined in the {@link MdaUserInfo} enumeration.
     * Everything which is not recognized as a basic parameter is treated as an additional parameter.
     * @param rawIdentity - raw identity representation
     * @return parsed identity instance
     */
    public static IMdaUserIdentity parseUserIdentity(Map<String, SecureString> rawIdentity) {
        // A null raw map yields a null identity instead of an identity with empty fields.
        if (rawIdentity == null) {
            return null;
        }
        // Fields the service does not send stay as empty strings in the resulting identity.
        String username = "";
        String displayName = "";
        String domain = "";

        Map<String, String> additionalIdentityParts = new HashMap<>();
        for (Map.Entry<String, SecureString> entry : rawIdentity.entrySet()) {
            String key = entry.getKey();
            // Each SecureString is turned into a plain String here, so the parsed identity holds
            // ordinary strings.
            String value = entry.getValue().toInsecureString();
            // Only the key is written to the log; the value is not.
            MdaSdkLogger.i(StringDecoder.decodeWithKeys("",
                    (short) (SaltSource.value() ^ 0x646), (short) (SaltSource.value() ^ 0x44ec)) + key);
            // Enum valueOf matches the exact constant name; a key that names no MdaUserInfo
            // constant makes it throw IllegalArgumentException, and keys naming constants other
            // than the three below go to the additional parts.
            switch (MdaUserInfo.valueOf(key)) {
                case username:
                    username = value;
                    break;
                case displayName:
                    displayName = value;
                    break;
                case domain:
                    domain = value;
                    break;
                default:
                    additionalIdentityParts.put(key, value);
                    break;
            }
        }
        // The three recognized fields and the map of additional parts go into a new
        // MdaUserIdentity.
        return new MdaUserIdentity(username, displayName, domain, additionalIdentityParts);
    }

    /**
     * Retrieves the specified custom user credentials
     * @param customTypeNames names of the requested custom user credentials
     * @return user credentials retrieved as a map; a map contains the string representation of the specified credential type names as keys
     * and the securestring representation of the specified custom user credentials as values;
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public Map<String, SecureString> getUserCredentials(String... customTypeNames) throws MdaSdkException {
        // Filled from the service's answer by whichever call the version check below chooses, then
        // returned to the caller.
        final Map<String, SecureString> credentials = new HashMap<>();
        List<String> credentialTypes = Arrays.asList(customTypeNames);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view over the
        // varargs array; the remote call gets an ordinary list.
        final List<String> credentialFields = new ArrayList<>(credentialTypes);

        long requestResultCodeId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
            @Override
            public Long run() throws RemoteException {
                // services older than v3 only offer the map-based call
                if (mServiceVersion < 3) {
                    // For example, with mServiceVersion 2 the map-based call is used and fills
                    // credentials; with 3 or higher the Bundle call below is used.
                    return mBoundServiceInterface.getUserCredentials(credentialFields, credentials);
                }
                // The service writes the credentials into this Bundle under their type names.
                Bundle bundle = new Bundle();
                // the bundle needs a class loader that knows SecureString
                bundle.setClassLoader(SecureString.class.getClassLoader());

                // The returned number is a result code, not a count; it is converted to
                // MdaSdkResult after the routine finishes.
                long result = mBoundServiceInterface.getUserCredentialsBundle(credentialFields, bundle);
                // copy the bundle contents back into the credentials map
                for (String key: bundle.keySet()) {
                    // Each Bundle key is taken to hold a parcelable SecureString and is copied
                    // under the same key into the map returned to the caller.
                    SecureString secureString = bundle.getParcelable(key);
                    credentials.put(key, secureString);
                }
                return result;
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                        StringDecoder.decodeWithKeys("", (short) (OffsetSource.value() ^ 0x5357),
                        (short) (OffsetSource.value() ^ 0x7d72)));
            }
        });
        // The result id is mapped to an MdaSdkResult; only success returns the map, and every
        // other code goes to the default branch.
        MdaSdkResult resultCode = MdaSdkResult.fromId(requestResultCodeId);
        switch (resultCode) {
            case success: {
                // decode the log message text
                short seed = (short) (PadSource.value() ^ 0xffff8f37);
                short step = (short) (PadSource.value() ^ 0xffffde69);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) + step);
                    index++;
                }
                // Only the result name is logged; the credential values are not.
                MdaSdkLogger.i(new String(codePoints, 0, index) + resultCode.name());
                return credentials;
            }
            default: {
                // decode the error message text
                short seed = (short) (ShiftSource.value() ^ 0xffffbd9b);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] table = DecodeTable.KEYS;
                    codePoints[index] = codec.encode((table[index % table.length] ^ seed + seed + index) + decoded);
                    index++;
                }
                // The result name is appended, and the same code is put into the exception, so the
                // caller can branch on it.
                String message = new String(codePoints, 0, index) + resultCode.name();
                throw new MdaSdkException(resultCode, message);
            }
        }
    }

    /**
     * Returns the status of the ability to set user credentials
     * @return the result reported by the service, or {@link MdaSdkResult#exceptionOnSdkClientSide} if the call failed
     */
    public MdaSdkResult checkCanSetUserCredentials() {
        // The fallback value is the id of exceptionOnSdkClientSide, boxed as Long, so a failed
        // call yields that result instead of an exception.
        long resultId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
            @Override
            public Long run() throws RemoteException {
                return mBoundServiceInterface.checkCanSetUserCredentials();
            }
        }, Long.valueOf(MdaSdkResult.exceptionOnSdkClientSide.getId()));
        // The caller always gets an MdaSdkResult from this method, either the service's answer or
        // the client-side fallback.
        return MdaSdkResult.fromId(resultId);
    }

    /**
     * Sets the specified authenticator user credentials.
     * @param credentials user credentials as a {@link Map} object, where a map contains a credential type name
     * as keys and the specified user credentials as values
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public void setUserCredentials(final Map<String, SecureString> credentials) throws MdaSdkException {
        long requestResultCodeId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
            @Override
            public Long run() throws RemoteException {
                // The whole map is passed to the service in one call; the answer is a result id
                // checked below.
                return mBoundServiceInterface.setUserCredentials(credentials);
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                        ErrorTextDecoder.unscramble("", (short) (NonceSource.value() ^ 0x2e5f)));
            }
        });
        MdaSdkResult resultCode = MdaSdkResult.fromId(requestResultCodeId);
        // Any code other than success becomes an exception carrying that code, with its name
        // appended to the message.
        if (resultCode != MdaSdkResult.success) {
            throw new MdaSdkException(resultCode,
                    MessageDecoder.decodeWithKey("", (short) (OffsetSource.value() ^ 0x3e66)) + resultCode.name());
        }
        // decode the log message text
        short seed = (short) (KeySource.value() ^ 0x64e7);
        short step = (short) (KeySource.value() ^ 0x6c9d);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode((index * step ^ seed) + codec.decode(codePoint));
            index++;
        }
        // Reached only on success, and logs the raw result id.
        MdaSdkLogger.i(new String(codePoints, 0, index) + requestResultCodeId);
    }

    /**
     * Opens critical alarm session. Obtains unique session ID for further session handling.
     * @return unique critical alarm session ID
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public UUID openCriticalAlarmSession() throws MdaSdkException {
        // Checked locally before any remote call; for example, with mServiceVersion 3 this throws
        // apiNotAvailable without contacting the service.
        if (mServiceVersion < 4) {
            throw new MdaSdkException(MdaSdkResult.apiNotAvailable, TextUnscrambler.decodeWithKeys("",
                    (short) (PadSource.value() ^ 0xfffff095), (short) (PadSource.value() ^ 0xffff9c30)));
        }
        // Filled by the service with the new session's identifier.
        final Bundle outputBundle = new Bundle();
        long requestResultCodeId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNullableRoutine<Long>() {
            @Override
            public Long run() throws RemoteException, MdaSdkInternalException {
                return mBoundServiceInterface.openCriticalAlarmSession(outputBundle);
            }
        });
        // A failure code is reported before the Bundle is read, because on failure the Bundle need
        // not hold an id.
        MdaSdkResult resultCode = MdaSdkResult.fromId(requestResultCodeId);
        if(resultCode != MdaSdkResult.success) {
            throw new MdaSdkException(resultCode,
                    CharDecoder.decodeWithKey("", (short) (NonceSource.value() ^ 0x4947)) + resultCode.name());
        }
        // The default of null lets a missing entry be told apart from one that is present but
        // empty.
        String sessionUuidString = outputBundle.getString(KeyStringDecoder.decodeWithKeys("",
                (short) (PadSource.value() ^ 0xffffdff6), (short) (PadSource.value() ^ 0xffff9ceb)), null);
        // A missing identifier and an empty one (below) both count as inconsistentServiceResponse,
        // each with its own message.
        if (sessionUuidString == null) {
            throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                    ErrorTextDecoder.unmask("", (short) (SeedSource.value() ^ 0xffff8d4f)));
        }
        if(sessionUuidString.isEmpty())
        {
            throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse, MessageDecoder.decodeWithKeys("",
                    (short) (KeySource.value() ^ 0x3941), (short) (KeySource.value() ^ 0x4b5e)));
        }
        try {
            // UUID.fromString throws IllegalArgumentException for text that is not a valid UUID,
            // and that is mapped to inconsistentServiceResponse below.
            return UUID.fromString(sessionUuidString);
        } catch (IllegalArgumentException ex) {
            throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                    TextUnscrambler.decodeWithKey("", (short) (SeedSource.value() ^ 0xffffa3f4)));
        }
    }

    /**
     * Activates critical alarm session.
     * @param finalSessionUuid unique critical alarm session ID
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public void activateCriticalAlarmSession(final UUID finalSessionUuid) throws MdaSdkException {
        // The same version-4 gate as openCriticalAlarmSession; older services get apiNotAvailable
        // from the else branch without a remote call.
        if (mServiceVersion >= 4) {
            long requestResultCodeId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
                @Override
                public Long run() throws RemoteException {
                    // The session id is sent as its standard UUID string form, the same form
                    // openCriticalAlarmSession parses on the way in.
                    return mBoundServiceInterface.activateCriticalAlarmSession(finalSessionUuid.toString());
                }
            }, new AidlSafeRoutine.IMdaSdkRoutine() {
                @Override
                public void run() throws MdaSdkException {
                    throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse,
                            StringUnmasker.decodeWithKey("", (short) (NonceSource.value() ^ 0x4f87)));
                }
            });
            MdaSdkResult resultCode = MdaSdkResult.fromId(requestResultCodeId);
            // Any code other than success is thrown with that code and its name appended to the
            // message.
            if (resultCode != MdaSdkResult.success) {
                throw new MdaSdkException(resultCode,
                        ErrorTextDecoder.unscramble("", (short) (SeedSource.value() ^ 0xffffbb76)) + resultCode.name());
            }
        } else {
            // decode the error message text
            short seed = (short) (SeedSource.value() ^ 0xffff936c);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = DecodeTable.KEYS;
                codePoints[index] = codec.encode(decoded - (table[index % table.length] ^ seed + index));
                index++;
            }
            // apiNotAvailable lets callers tell a service that is too old apart from a failed
            // activation.
            throw new MdaSdkException(MdaSdkResult.apiNotAvailable, new String(codePoints, 0, index));
        }
    }

    /**
     * Closes critical alarm session.
     * @param finalSessionUuid unique critical alarm session ID
     */
    public void closeCriticalAlarmSession(final UUID finalSessionUuid) {
        // Unlike open and activate, an old service only produces an error log here; the method
        // does not return and still makes the remote close call below.
        if (mServiceVersion < 4) {
            // decode the log message text
            short seed = (short) (MaskSource.value() ^ 0xfffffbdc);
            short step = (short) (MaskSource.value() ^ 0xffffcf38);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (seed + index) + step);
                index++;
            }
            MdaSdkLogger.e(new String(codePoints, 0, index));
        }

        // Uses a void routine and only logs the result, so the caller is never told whether the
        // close succeeded.
        AidlSafeRoutine.run(new AidlSafeRoutine.IAidlVoidRoutine() {
            @Override
            public void run() throws RemoteException, MdaSdkInternalException {
                // The returned id is converted to an MdaSdkResult only so its name can be logged.
                MdaSdkResult resultCode = MdaSdkResult.fromId(
                        mBoundServiceInterface.closeCriticalAlarmSession(finalSessionUuid.toString())
                );
                // decode the log message text
                short seed = (short) (MaskSource.value() ^ 0xffff9699);
                short step = (short) (MaskSource.value() ^ 0xffffc651);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(codec.decode(codePoint) - (seed + index) + step);
                    index++;
                }
                MdaSdkLogger.i(new String(codePoints, 0, index) + resultCode.name());
            }
        });
    }

    /**
     * Logs message with the given severity level
     * @param severity severity level
     * @param message message to log
     */
    public void log(final MdaLogSeverity severity, final String message) {
        // Fire-and-forget: the severity is sent as its numeric id, and any failure is absorbed by
        // the void routine.
        AidlSafeRoutine.run(new AidlSafeRoutine.IAidlVoidRoutine() {
            @Override
            public void run() throws RemoteException {
                mBoundServiceInterface.log(severity.getId(), message);
            }
        });
    }

    /**
     * Notifies the MDA server on the specific external event.
     * Available in MDA v5 and newer.
     * @param externalEvent external event to notify about
     * @throws MdaSdkException an {@link MdaSdkException} instance, if some SDK error happened.
     */
    public void handleExternalEvent(final MdaSdk.ExternalEvent externalEvent) throws MdaSdkException {
        // External events need API level 5; older services get apiNotAvailable before any remote
        // call.
        if (mServiceVersion < 5) {
            throw new MdaSdkException(MdaSdkResult.apiNotAvailable,
                    CharDecoder.unmask("", (short) (ShiftSource.value() ^ 0xffff89ba)));
        }
        long requestResultCodeId = AidlSafeRoutine.run(new AidlSafeRoutine.IAidlNonNullRoutine<Long>() {
            @Override
            public Long run() throws RemoteException {
                // The event is sent as its numeric id; the answer is a result id checked below.
                return mBoundServiceInterface.handleExternalEvent(externalEvent.getId());
            }
        }, new AidlSafeRoutine.IMdaSdkRoutine() {
            @Override
            public void run() throws MdaSdkException {
                // decode the error message text
                short seed = (short) (SaltSource.value() ^ 0x2131);
                short step = (short) (SaltSource.value() ^ 0x22dc);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) + step);
                    index++;
                }
                String message = new String(codePoints, 0, index);
                throw new MdaSdkException(MdaSdkResult.inconsistentServiceResponse, message);
            }
        });
        MdaSdkResult resultCode = MdaSdkResult.fromId(requestResultCodeId);
        // Any non-success code is thrown with that code and its name appended.
        if (resultCode != MdaSdkResult.success) {
            // decode the error message text
            short seed = (short) (MaskSource.value() ^ 0xffff82e6);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(seed + index + codec.decode(codePoint));
                index++;
            }
            throw new MdaSdkException(resultCode, new String(codePoints, 0, index) + resultCode.name());
        }
    }

    // Callback to deal with the calls from the service side
    public IMdaEventCallback mEventsCallback = new IMdaEventCallback.Stub() {
        // Runs on a binder thread in this process, which is why the dispatch below is posted to
        // the main thread.
        @Override
        public void onEvent(int event) {
            // Event code may be an arbitrary number, not only from well-known MdaEvent enum elements hence additional check
            final MdaEvent eventParsed = MdaEvent.fromInt(event);
            // Codes that fromInt maps to unknown are dropped here, so listeners only ever receive
            // known events.
            if (eventParsed == MdaEvent.unknown) {
                return;
            }
            // Posting moves listener calls and the reads of the listener collections onto the main
            // thread.
            MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // alert the all-events listeners
                    for (IMdaEventsListener listener : mMdaAllEventListeners) {
                        listener.onEvent(eventParsed);
                    }
                    // alert the specific-events listeners
                    List<IMdaEventsListener> listeners = mMdaSpecificEventListeners.get(eventParsed);
                    // No list exists for an event nobody subscribed to specifically, so the null
                    // check skips it.
                    if (listeners != null) {
                        for (IMdaEventsListener entry : listeners) {
                            entry.onEvent(eventParsed);
                        }
                    }
                    // Secure strings are released after every listener has handled the event.
                    SecureStringsManager.getInstance().freeUpSecureStrings();
                }
            });
        }
    };

    /**
     * An event's list stays in the map even after use, so the map counts as non-empty from its
     * first specific subscription until unsubscribeFromMdaEvents clears it.
     */
    private boolean hasMdaEventsListeners() {
        return !mMdaAllEventListeners.isEmpty() || !mMdaSpecificEventListeners.isEmpty();
    }
}
