/*
 * Connects an app to the MDA service through an Android service binding and forwards SDK calls
 * over one shared MdaServiceConnection. connect starts and binds an explicitly named service,
 * storing the listener both here and on the connection, and every listener callback is posted to
 * the main thread through MdaSdkCore. isConnected needs both a successful bindService call and a
 * connection that reports the service as connected. Most queries and commands first call
 * checkConnection, which throws MdaSdkException with noConnectionToService otherwise. Null
 * arguments are rejected with InvalidParameterException before the connection is checked, and
 * credential calls, disconnect, unsubscribe and finalization release strings held by
 * SecureStringsManager.
 */
package com.zenvovo.imda.sdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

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
import com.zenvovo.imda.sdk.notifications.MdaCriticalAlarmSessionFactory;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;
import com.zenvovo.imda.sdk.utils.secure.SecureString;
import com.zenvovo.imda.sdk.utils.secure.SecureStringsManager;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import support.BaseSeed;
import support.CharCodec;
import support.CodePointIterator;
import app.core.DecodeTable;
import support.ErrorTextDecoder;
import support.KeySeed;
import support.LabelDecoder;
import support.MaskSeed;
import support.MessageDecoder;
import support.OffsetSeed;
import support.ResourceDecoder;
import support.SaltSeed;
import app.core.SeedState;
import support.ShiftSeed;
import support.StartupCheck;
import support.StringDecoder;
import support.TextDecoder;

/**
 * Default implementation IMdaClient interface
 */
public class MdaClient implements IMdaClient {
    public Context mContext;
    /**
     * Holds the return value of bindService from connect and is cleared by disconnect; true alone
     * does not mean the service is reachable.
     */
    public boolean mServiceBound = false;
    /**
     * Created once in the constructor and reused for every connect and disconnect cycle of this
     * client.
     */
    public MdaServiceConnection mServiceConnection;
    public IMdaServiceConnectionListener mServiceConnectionListener;

    /**
     * A null context is rejected here, so every later use of mContext can assume a non-null value.
     */
    public MdaClient(Context context) {
        if (context == null) {
            throw new InvalidParameterException(StringDecoder.decode("", (short) (ShiftSeed.value() ^ 0x33b0)));
        }
        mContext = context;
        mServiceConnection = new MdaServiceConnection();
    }

    /**
     * The listener is stored before the connected check, so both the early onConnected path and
     * later callbacks from MdaServiceConnection reach the same object.
     */
    @Override
    public void connect(IMdaServiceConnectionListener connectionListener) {
        if (connectionListener == null) {
            throw new InvalidParameterException(TextDecoder.decodeWithKeys("", (short) (OffsetSeed.value() ^ 0xffff81fb),
                    (short) (OffsetSeed.value() ^ 0xffffdcf4)));
        }

        mServiceConnectionListener = connectionListener;
        mServiceConnection.setServiceConnectionListener(connectionListener);

        // When already bound and connected, no second bind is made: onConnected is posted to the
        // main thread and the method returns.
        if (isConnected()) {
            // decode the log message
            short key = (short) (ShiftSeed.value() ^ 0x4af4);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(codec.codeOf(codePoint) - (key + key + index));
                index++;
            }
            MdaSdkLogger.i(new String(chars, 0, index));
            MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read again inside the runnable because disconnect may set it to
                    // null before the main thread runs this.
                    if (mServiceConnectionListener != null)
                        mServiceConnectionListener.onConnected();
                }
            });
            return;
        }

        String tryingConnectMessage = MessageDecoder.decodeWithKeys("",
                (short) (ShiftSeed.value() ^ 0xcc3), (short) (ShiftSeed.value() ^ 0x41b6));
        try {
            MdaSdkLogger.i(tryingConnectMessage);
            Intent intent = new Intent();

            // The intent carries this app's own package name together with an explicit component
            // for the service.
            intent.setPackage(mContext.getPackageName());

            String servicePackage = TextDecoder.decodeWithKey("", (short) (KeySeed.value() ^ 0xffff80e7));
            String serviceName = LabelDecoder.decodeWithKeys("",
                    (short) (SaltSeed.value() ^ 0x9ce), (short) (SaltSeed.value() ^ 0x2a5d));
            intent.setComponent(new ComponentName(servicePackage, serviceName));

            // failures of this check do not stop the connection attempt
            try {
                StartupCheck.run();
            } catch (Exception ignored) {
            }

            // Starting the service as well as binding it keeps it running under standard Android
            // rules after the last binding is released.
            mContext.startService(intent);

            // A true result only means the bind was requested; onServiceConnected arrives later
            // through MdaServiceConnection, which is why isConnected also asks isServiceConnected.
            mServiceBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

            MdaSdkLogger.i(StringDecoder.decodeWithKey("", (short) (KeySeed.value() ^ 0xffffde73)) + mServiceBound);

            // A refused bind is reported as serviceBindingFailed, again on the main thread.
            if (!mServiceBound)
                MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mServiceConnectionListener != null)
                            mServiceConnectionListener.onConnectionFailed(MdaSdkResult.serviceBindingFailed);
                    }
                });

        } catch (Exception ex) {
            // Any exception in the attempt is logged and reported as exceptionConnectingToService;
            // if bindService itself threw, mServiceBound keeps its earlier value.
            MdaSdkLogger.x(ErrorTextDecoder.decodeWithKey("", (short) (ShiftSeed.value() ^ 0x5d17)), ex);

            MdaSdkCore.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mServiceConnectionListener != null)
                        mServiceConnectionListener.onConnectionFailed(MdaSdkResult.exceptionConnectingToService);
                }
            });
        }
    }

    /**
     * When not connected, only the listener is dropped and the strings freed; unbindService is not
     * called on this path.
     */
    @Override
    public void disconnect() {
        if (!isConnected()) {
            // decode the log message
            short key = (short) (MaskSeed.value() ^ 0xda8);
            short secondKey = (short) (MaskSeed.value() ^ 0x540a);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Multiplication binds tighter than XOR, so each code is raised by (index *
                // secondKey) ^ key.
                chars[index] = codec.charOf((index * secondKey ^ key) + codec.codeOf(codePoint));
                index++;
            }
            MdaSdkLogger.i(new String(chars, 0, index));

            mServiceConnectionListener = null;

            mServiceConnection.setServiceConnectionListener(null);

            SecureStringsManager.getInstance().freeUpSecureStrings();
            return;
        }

        // The flag is cleared first so isConnected is false from here on; subscriptions and the
        // listener are dropped before the binding is released.
        mServiceBound = false;

        mServiceConnection.unsubscribeFromMdaEvents();

        mServiceConnectionListener = null;

        mServiceConnection.setServiceConnectionListener(null);

        mContext.unbindService(mServiceConnection);

        SecureStringsManager.getInstance().freeUpSecureStrings();
    }

    @Override
    public boolean isConnected() {
        // Example: bindService returned true but onServiceConnected has not yet been delivered, so
        // this returns false and checkConnection throws.
        return mServiceBound && mServiceConnection.isServiceConnected();
    }

    @Override
    public long getServerApiVersion() throws MdaSdkException {
        checkConnection();

        return mServiceConnection.getServerVersion();
    }

    @Override
    public MdaState getMdaState() throws MdaSdkException {
        checkConnection();

        return mServiceConnection.getMdaState();
    }

    @Override
    public IMdaUserIdentity getUserIdentity() throws MdaSdkException {
        checkConnection();

        return mServiceConnection.getUserIdentity();
    }

    @Override
    public IMdaUserCredentials getUserCredentials(CredentialField... credentialFields) throws MdaSdkException {
        checkConnection();

        // Each field becomes its id string in argument order; a null array or a null element
        // throws NullPointerException.
        List<String> credentialFieldIds = new ArrayList<>();

        for (CredentialField credentialField : credentialFields)
            credentialFieldIds.add(credentialField.getId());

        // Strings tracked by SecureStringsManager are released before the new credentials are
        // fetched.
        SecureStringsManager.getInstance().freeUpSecureStrings();

        return new MdaUserCredentials(mServiceConnection.getUserCredentials(credentialFieldIds.toArray(new String[0])));
    }

    @Override
    public IMdaUserCredentials getUserCredentials() throws MdaSdkException {
        checkConnection();

        SecureStringsManager.getInstance().freeUpSecureStrings();

        return new MdaUserCredentials(mServiceConnection.getUserCredentials());
    }

    @Override
    public IMdaUserCredentials getUserCredentials(String... credentialIds) throws MdaSdkException {
        checkConnection();

        SecureStringsManager.getInstance().freeUpSecureStrings();

        return new MdaUserCredentials(mServiceConnection.getUserCredentials(credentialIds));
    }

    /**
     * Unlike the other checked calls, no connection is reported as the result
     * exceptionOnSdkClientSide instead of a thrown exception.
     */
    @Override
    public MdaSdkResult checkCanSetUserCredentials() {
        try {
            checkConnection();

            return mServiceConnection.checkCanSetUserCredentials();
        } catch (MdaSdkException e) {
            MdaSdkLogger.x(e);
            return MdaSdkResult.exceptionOnSdkClientSide;
        }
    }

    @Override
    public void setUserCredentials(Map<CredentialField, SecureString> fieldsValuesMap) throws MdaSdkException {
        if (fieldsValuesMap == null) {
            // decode the error message
            short key = (short) (OffsetSeed.value() ^ 0xffffc3cc);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = DecodeTable.KEYS;
                chars[index] = codec.charOf(code - (table[index % table.length] ^ key + index));
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        checkConnection();

        // Two fields with the same id collapse into one entry, and the value seen last in the
        // input map's iteration wins.
        Map<String, SecureString> fieldsValues = new HashMap<>();

        for (Map.Entry<CredentialField, SecureString> entry : fieldsValuesMap.entrySet())
            fieldsValues.put(entry.getKey().getId(), entry.getValue());

        mServiceConnection.setUserCredentials(fieldsValues);

        // The tracked strings are released only after setUserCredentials returns; if it throws,
        // this line is skipped.
        SecureStringsManager.getInstance().freeUpSecureStrings();
    }

    @Override
    public void subscribeForMdaEvents(IMdaEventsListener mdaEventsListener) throws MdaSdkException {
        if (mdaEventsListener == null) {
            // decode the error message
            short key = (short) (SeedState.value() ^ 0xffffecc2);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = DecodeTable.KEYS;
                chars[index] = codec.charOf((table[index % table.length] ^ key + key + index) + code);
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        checkConnection();

        // The null check comes before checkConnection, so a null listener fails with
        // InvalidParameterException even when disconnected.
        mServiceConnection.subscribeForMdaEvents(mdaEventsListener);
    }

    @Override
    public void subscribeForMdaEvent(MdaEvent mdaEvent, IMdaEventsListener mdaEventsListener) throws MdaSdkException {
        // The event is checked before the listener, so when both are null the event error is the
        // one thrown.
        if (mdaEvent == null) {
            // decode the error message
            short key = (short) (OffsetSeed.value() ^ 0xffffd574);
            short secondKey = (short) (OffsetSeed.value() ^ 0xffffd040);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(key + index + codec.codeOf(codePoint) + secondKey);
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        if (mdaEventsListener == null) {
            // decode the error message
            short key = (short) (SaltSeed.value() ^ 0x744d);
            short secondKey = (short) (SaltSeed.value() ^ 0x39fc);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(codec.codeOf(codePoint) - (key + index) + secondKey);
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        checkConnection();

        mServiceConnection.subscribeForMdaEvent(mdaEvent, mdaEventsListener);
    }

    /**
     * No connection check is made, so this can be called at any time, including before connect.
     */
    @Override
    public void unsubscribeFromMdaEvents() {
        mServiceConnection.unsubscribeFromMdaEvents();

        SecureStringsManager.getInstance().freeUpSecureStrings();
    }

    /**
     * Shared guard for the forwarding methods: anything short of isConnected becomes
     * MdaSdkException with noConnectionToService.
     */
    private void checkConnection() throws MdaSdkException {
        if (!isConnected())
            throw new MdaSdkException(MdaSdkResult.noConnectionToService,
                    ResourceDecoder.decodeWithKey("", (short) (MaskSeed.value() ^ 0x1f8d)));
    }

    /**
     * Returns the session id issued by the service, which activateCriticalAlarmSession and
     * closeCriticalAlarmSession then take.
     */
    @Override
    public UUID openCriticalAlarmSession() throws MdaSdkException {
        checkConnection();

        return mServiceConnection.openCriticalAlarmSession();
    }

    @Override
    public IMdaCriticalAlarmSession activateCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException {
        if (criticalAlarmSessionId == null) {
            // decode the error message
            short key = (short) (BaseSeed.value() ^ 0xbd7);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(key + key + key + index + codec.codeOf(codePoint));
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        checkConnection();

        // The service is told about activation first; only if that returns is the local session
        // object built from the id and context.
        mServiceConnection.activateCriticalAlarmSession(criticalAlarmSessionId);

        return MdaCriticalAlarmSessionFactory.create(criticalAlarmSessionId, mContext);
    }

    @Override
    public void closeCriticalAlarmSession(UUID criticalAlarmSessionId) throws MdaSdkException {
        // Null ids are rejected before the connection check, as in activateCriticalAlarmSession.
        if (criticalAlarmSessionId == null)
            throw new InvalidParameterException(ResourceDecoder.decodeWithKeys("", (short) (OffsetSeed.value() ^ 0xffff89c7),
                    (short) (OffsetSeed.value() ^ 0xffff8f2f)));

        checkConnection();

        mServiceConnection.closeCriticalAlarmSession(criticalAlarmSessionId);
    }

    @Override
    public void log(MdaLogSeverity logSeverity, String message) {
        // The message is checked before the severity, so when both are null the message error is
        // thrown.
        if (message == null) {
            // decode the error message
            short key = (short) (MaskSeed.value() ^ 0x4e10);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + index));
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        if (logSeverity == null) {
            // decode the error message
            short key = (short) (BaseSeed.value() ^ 0x28f3);
            short secondKey = (short) (BaseSeed.value() ^ 0x3798);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.charOf(codec.codeOf(codePoint) - (key + index) - secondKey);
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        // The catch covers both checkConnection and the forwarded call, so a disconnected client
        // and any MdaSdkException from the service both drop the message silently.
        try {
            checkConnection();

            mServiceConnection.log(logSeverity, message);
        } catch (MdaSdkException e) {
            //ignore exception if client is not connected to MDA
        }
    }

    @Override
    public void handleExternalEvent(MdaSdk.ExternalEvent externalEvent) throws MdaSdkException {
        // A null event is rejected before the connection is checked.
        if (externalEvent == null)
            throw new InvalidParameterException(LabelDecoder.decodeWithKey("", (short) (ShiftSeed.value() ^ 0x5375)));

        checkConnection();

        mServiceConnection.handleExternalEvent(externalEvent);
    }

    /**
     * Finalization runs only when the garbage collector reaches this object, with no guaranteed
     * timing, so explicit disconnect is the prompt way to release the strings.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        SecureStringsManager.getInstance().freeUpSecureStrings();
    }
}
