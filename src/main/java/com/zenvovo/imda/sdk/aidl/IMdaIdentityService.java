package com.zenvovo.imda.sdk.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The identity service of the MDA, bound by {@link com.zenvovo.imda.sdk.client.MdaServiceConnection}.
 * Result codes are {@link com.zenvovo.imda.sdk.common.MdaSdkResult} ids.
 */
public interface IMdaIdentityService extends IInterface {

    /** Version of the service API (service API v1). */
    long getServerApiVersion() throws RemoteException;

    /** {@link com.zenvovo.imda.sdk.common.MdaState} id (v1). */
    int getMdaState() throws RemoteException;

    /** Identity of the signed-in user: part name to SecureString (v1). */
    Map getUserIdentity() throws RemoteException;

    /** Fills credentials (out) with the requested credentials: id to SecureString (v1). */
    long getUserCredentials(List<String> credentialFields, Map credentials) throws RemoteException;

    long checkCanSetUserCredentials() throws RemoteException;

    /** Stores the given credentials: id to SecureString (v1). */
    long setUserCredentials(Map credentials) throws RemoteException;

    void subscribeForMdaEvents(IMdaEventCallback callback) throws RemoteException;

    void unsubscribeFromMdaEvents(IMdaEventCallback callback) throws RemoteException;

    void log(int severity, String message) throws RemoteException;

    /** Fills credentials (out) with the requested credentials as SecureString parcelables (v3). */
    long getUserCredentialsBundle(List<String> credentialFields, Bundle credentials) throws RemoteException;

    /** Opens a critical alarm session and puts its id into outputBundle (out) (v4). */
    long openCriticalAlarmSession(Bundle outputBundle) throws RemoteException;

    long activateCriticalAlarmSession(String sessionId) throws RemoteException;

    long closeCriticalAlarmSession(String sessionId) throws RemoteException;

    /** {@link com.zenvovo.imda.sdk.MdaSdk.ExternalEvent} id (v5). */
    long handleExternalEvent(int externalEvent) throws RemoteException;

    /** Default implementation that answers nothing. */
    public static class Default implements IMdaIdentityService {
        @Override
        public long getServerApiVersion() throws RemoteException {
            return 0;
        }

        @Override
        public int getMdaState() throws RemoteException {
            return 0;
        }

        @Override
        public Map getUserIdentity() throws RemoteException {
            return null;
        }

        @Override
        public long getUserCredentials(List<String> credentialFields, Map credentials) throws RemoteException {
            return 0;
        }

        @Override
        public long checkCanSetUserCredentials() throws RemoteException {
            return 0;
        }

        @Override
        public long setUserCredentials(Map credentials) throws RemoteException {
            return 0;
        }

        @Override
        public void subscribeForMdaEvents(IMdaEventCallback callback) throws RemoteException {
        }

        @Override
        public void unsubscribeFromMdaEvents(IMdaEventCallback callback) throws RemoteException {
        }

        @Override
        public void log(int severity, String message) throws RemoteException {
        }

        @Override
        public long getUserCredentialsBundle(List<String> credentialFields, Bundle credentials) throws RemoteException {
            return 0;
        }

        @Override
        public long openCriticalAlarmSession(Bundle outputBundle) throws RemoteException {
            return 0;
        }

        @Override
        public long activateCriticalAlarmSession(String sessionId) throws RemoteException {
            return 0;
        }

        @Override
        public long closeCriticalAlarmSession(String sessionId) throws RemoteException {
            return 0;
        }

        @Override
        public long handleExternalEvent(int externalEvent) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMdaIdentityService {
        // the interface descriptor is hidden like those of the other AIDL interfaces (blank here)
        public static final String DESCRIPTOR = "";

        public static final int TRANSACTION_getServerApiVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_getMdaState = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_getUserIdentity = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_getUserCredentials = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_checkCanSetUserCredentials = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_setUserCredentials = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_subscribeForMdaEvents = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_unsubscribeFromMdaEvents = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_log = (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_getUserCredentialsBundle = (IBinder.FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_openCriticalAlarmSession = (IBinder.FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_activateCriticalAlarmSession = (IBinder.FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_closeCriticalAlarmSession = (IBinder.FIRST_CALL_TRANSACTION + 12);
        public static final int TRANSACTION_handleExternalEvent = (IBinder.FIRST_CALL_TRANSACTION + 13);

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMdaIdentityService interface, generating a proxy if needed.
         */
        public static IMdaIdentityService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMdaIdentityService))) {
                return ((IMdaIdentityService) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            ClassLoader cl = this.getClass().getClassLoader();
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_getServerApiVersion: {
                data.enforceInterface(descriptor);
                long _result = this.getServerApiVersion();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getMdaState: {
                data.enforceInterface(descriptor);
                int _result = this.getMdaState();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUserIdentity: {
                data.enforceInterface(descriptor);
                Map _result = this.getUserIdentity();
                reply.writeNoException();
                reply.writeMap(_result);
                return true;
            }
            case TRANSACTION_getUserCredentials: {
                data.enforceInterface(descriptor);
                List<String> _arg0 = data.createStringArrayList();
                Map _arg1 = new java.util.HashMap();
                long _result = this.getUserCredentials(_arg0, _arg1);
                reply.writeNoException();
                reply.writeLong(_result);
                reply.writeMap(_arg1);
                return true;
            }
            case TRANSACTION_checkCanSetUserCredentials: {
                data.enforceInterface(descriptor);
                long _result = this.checkCanSetUserCredentials();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_setUserCredentials: {
                data.enforceInterface(descriptor);
                Map _arg0 = data.readHashMap(cl);
                long _result = this.setUserCredentials(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_subscribeForMdaEvents: {
                data.enforceInterface(descriptor);
                IMdaEventCallback _arg0 = IMdaEventCallback.Stub.asInterface(data.readStrongBinder());
                this.subscribeForMdaEvents(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unsubscribeFromMdaEvents: {
                data.enforceInterface(descriptor);
                IMdaEventCallback _arg0 = IMdaEventCallback.Stub.asInterface(data.readStrongBinder());
                this.unsubscribeFromMdaEvents(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_log: {
                data.enforceInterface(descriptor);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                this.log(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getUserCredentialsBundle: {
                data.enforceInterface(descriptor);
                List<String> _arg0 = data.createStringArrayList();
                Bundle _arg1 = new Bundle();
                long _result = this.getUserCredentialsBundle(_arg0, _arg1);
                reply.writeNoException();
                reply.writeLong(_result);
                reply.writeInt(1);
                _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_openCriticalAlarmSession: {
                data.enforceInterface(descriptor);
                Bundle _arg0 = new Bundle();
                long _result = this.openCriticalAlarmSession(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                reply.writeInt(1);
                _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_activateCriticalAlarmSession: {
                data.enforceInterface(descriptor);
                String _arg0 = data.readString();
                long _result = this.activateCriticalAlarmSession(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_closeCriticalAlarmSession: {
                data.enforceInterface(descriptor);
                String _arg0 = data.readString();
                long _result = this.closeCriticalAlarmSession(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_handleExternalEvent: {
                data.enforceInterface(descriptor);
                int _arg0 = data.readInt();
                long _result = this.handleExternalEvent(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            }
        }

        public static class Proxy implements IMdaIdentityService {

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public long getServerApiVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getServerApiVersion, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getServerApiVersion();
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMdaState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMdaState, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getMdaState();
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getUserIdentity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUserIdentity, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUserIdentity();
                    }
                    _reply.readException();
                    return _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getUserCredentials(List<String> credentialFields, Map credentials) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(credentialFields);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUserCredentials, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUserCredentials(credentialFields, credentials);
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    _reply.readMap(credentials, getClass().getClassLoader());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long checkCanSetUserCredentials() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkCanSetUserCredentials, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkCanSetUserCredentials();
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long setUserCredentials(Map credentials) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(credentials);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setUserCredentials, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().setUserCredentials(credentials);
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscribeForMdaEvents(IMdaEventCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeForMdaEvents, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().subscribeForMdaEvents(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unsubscribeFromMdaEvents(IMdaEventCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeFromMdaEvents, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unsubscribeFromMdaEvents(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void log(int severity, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(severity);
                    _data.writeString(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_log, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().log(severity, message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getUserCredentialsBundle(List<String> credentialFields, Bundle credentials) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(credentialFields);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUserCredentialsBundle, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUserCredentialsBundle(credentialFields, credentials);
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    if ((0 != _reply.readInt())) {
                        credentials.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long openCriticalAlarmSession(Bundle outputBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openCriticalAlarmSession, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().openCriticalAlarmSession(outputBundle);
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    if ((0 != _reply.readInt())) {
                        outputBundle.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long activateCriticalAlarmSession(String sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_activateCriticalAlarmSession, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().activateCriticalAlarmSession(sessionId);
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long closeCriticalAlarmSession(String sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_closeCriticalAlarmSession, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().closeCriticalAlarmSession(sessionId);
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long handleExternalEvent(int externalEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(externalEvent);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_handleExternalEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().handleExternalEvent(externalEvent);
                    }
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static IMdaIdentityService sDefaultImpl;
        }

        public static boolean setDefaultImpl(IMdaIdentityService impl) {
            // A default implementation can only be set once.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException();
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMdaIdentityService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
