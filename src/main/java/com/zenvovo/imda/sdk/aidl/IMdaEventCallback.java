/*
 * Defines a Binder IPC contract with one call, onEvent(int), and both of its sides. Proxy wraps a
 * remote IBinder: it writes an interface token and the int into a Parcel and transacts
 * synchronously. Stub.onTransact checks that token, reads the int and calls the local onEvent.
 * Each side rebuilds its descriptor string per call from runtime keys, so both sides must derive
 * equal strings for the token check and the local lookup in asInterface to succeed. A static
 * default implementation, set once, takes over when a transaction is reported unhandled.
 */
package com.zenvovo.imda.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import core.CharCodec;
import app.core.CipherReflectionUtil;
import core.CodePointIterator;
import app.core.DecodeTable;
import core.KeyProviderI;
import app.core.RandomState;
import app.core.RandomSource;
import app.core.SecureRandomSource2;
import app.core.SeedState;
import app.core.KeySource;
import app.core.TextTools;

/**
 * An interface implemented by clients of the MDA Service to listen for events from the MDA Service.
 */
public interface IMdaEventCallback extends IInterface {

    /**
     * Fired when an event is delivered to this callback.
     * @param eventMask Indicates which event occurred.
     */
    public void onEvent(int eventMask) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMdaEventCallback {
        /**
         * Computed once at class load by a helper from two short keys, unlike the per-call
         * descriptors built in the methods below.
         */
        public static final String DESCRIPTOR = TextTools.decodeStringWithBase("", (short) (KeyProviderI.getValue() ^ (0x27c8dcad ^ SecureRandomSource2.getFallbackInt())),(short) (KeyProviderI.getValue() ^ (0x1a3908fb ^ 0xe5c6ab32)));

        public static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // decode the interface descriptor
            short key = (short) (SeedState.getSeed() ^ 0xffff81fd);
            // Each code point is shifted up by twice key plus its index, so index 3 gets 2*key + 3
            // added.
            int[] codePoints = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int c = it.next();
                CharCodec codec = CharCodec.of(c);
                codePoints[n] = codec.fromValue(key + key + n + codec.toValue(c));
                n++;
            }
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when caller and stub share a process.
            this.attachInterface(this, new String(codePoints, 0, n));
        }

        /**
         * Cast an IBinder object into an com.zenvovo.imda.sdk.aidl.IMdaEventCallback interface,
         * generating a proxy if needed.
         */
        public static IMdaEventCallback asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            // decode the interface descriptor
            short key = (short) (RandomSource.getValue() ^ 0x2fa6);
            short key2 = (short) (RandomSource.getValue() ^ 0x54d4);
            int[] codePoints = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int c = it.next();
                CharCodec codec = CharCodec.of(c);
                // Subtracts key + n + key2 per code point; the result must match the string
                // attached in the constructor, or a local stub is wrapped in a Proxy instead.
                codePoints[n] = codec.fromValue(codec.toValue(c) - (key + n) - key2);
                n++;
            }
            android.os.IInterface iin = obj.queryLocalInterface(new String(codePoints, 0, n));
            // A local object of this interface is returned as is; anything else, including a
            // remote binder, gets a Proxy.
            if (((iin != null) && (iin instanceof IMdaEventCallback))) {
                return ((IMdaEventCallback) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            // decode the interface descriptor
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x55aa);
            int[] codePoints = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int c = it.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.toValue(c);
                short[] table = DecodeTable.table;
                // Because + binds tighter than ^, the offset is table[n % length] ^ (key + n); at
                // n = 1 it is table[1] ^ (key + 1), and the table is reused cyclically past its
                // end.
                codePoints[n] = codec.fromValue(value - (table[n % table.length] ^ key + n));
                n++;
            }
            String descriptor = new String(codePoints, 0, n);
            switch (code) {
            case TRANSACTION_onEvent: {
                // Checks the token Proxy wrote first; a mismatch makes Binder throw a
                // SecurityException before the int is read.
                data.enforceInterface(descriptor);
                int _arg0;
                _arg0 = data.readInt();
                this.onEvent(_arg0);
                reply.writeNoException();
                return true;
            }

            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }

            default: {
                // Other codes go to Binder, which handles its built-in transactions and returns
                // false for unknown ones.
                return super.onTransact(code, data, reply, flags);
            }

            }
        }

        public static class Proxy implements IMdaEventCallback
        {

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x41be);
                int[] codePoints = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int n = 0;
                while (it.hasNext()) {
                    int c = it.next();
                    CharCodec codec = CharCodec.of(c);
                    // Here the index is XORed into key rather than added: index 3 gets (key ^ 3)
                    // added to its value.
                    codePoints[n] = codec.fromValue((key ^ n) + codec.toValue(c));
                    n++;
                }
                return new String(codePoints, 0, n);
            }

            @Override
            public void onEvent(int eventMask) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // This token must equal the descriptor onTransact rebuilds on the receiving side,
                // or the call fails its interface check.
                String descriptor = CipherReflectionUtil.decodeStringWithKey("", (short) (RandomState.getSeed() ^ 0x52be),(short) (RandomState.getSeed() ^ 0x680e));
                try {
                    _data.writeInterfaceToken(descriptor);
                    _data.writeInt(eventMask);
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onEvent, _data, _reply, 0);
                    // If transact reports the code unhandled and a default exists, the call is
                    // served locally and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onEvent(eventMask);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    // Both pooled parcels are released even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default is shared by every Proxy and by getDefaultImpl.
             */
            public static IMdaEventCallback sDefaultImpl;
        }

        /**
         * Stores impl only on the first non-null call; a null argument returns false and leaves
         * the slot empty, while any call after a default is stored throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IMdaEventCallback impl) {
            // A default implementation can only be set once.
            if (Stub.Proxy.sDefaultImpl != null) {
                short key = (short) (KeySource.key() ^ 0xffffaf44);
                int[] codePoints = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int n = 0;
                while (it.hasNext()) {
                    int c = it.next();
                    CharCodec codec = CharCodec.of(c);
                    codePoints[n] = codec.fromValue(codec.toValue(c) - (key + key + key + n));
                    n++;
                }
                throw new IllegalStateException(new String(codePoints, 0, n));
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMdaEventCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /** Default implementation that ignores all events. */
    public static class Default implements IMdaEventCallback {
        @Override
        public IBinder asBinder() {
            // Default has no Binder behind it, so asBinder returns null.
            return null;
        }

        @Override
        public void onEvent(int eventMask) throws RemoteException {}
    }
}
