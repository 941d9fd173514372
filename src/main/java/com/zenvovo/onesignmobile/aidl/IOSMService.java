/*
 * Defines a Binder IPC contract with five calls, plus the client and server code that carries them
 * between processes. A caller passes an IBinder to Stub.asInterface, which returns the local Stub
 * when the service lives in the same process and otherwise a Proxy. Each Proxy method writes an
 * interface token and its arguments into a Parcel, transacts with a fixed code and reads back a
 * result. On the receiving side, Stub.onTransact switches on that code, checks the token, reads
 * the arguments in the same order, calls the concrete implementation and writes the result.
 * Proxy.sDefaultImpl, set once through setDefaultImpl, serves calls that the remote binder does
 * not handle.
 */
package com.zenvovo.onesignmobile.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.CharCodec;
import app.core.CipherReflectionUtil;
import app.core.CodePointIterator;
import app.core.DecodeTable;
import app.core.KeyProviderB;
import app.core.KeyProviderI;
import app.core.KeySource;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.ReflectionUtil;
import app.core.SecureRandomSource;
import app.core.SeedProvider;
import app.core.SeedState;
import app.core.StringDecoder;
import app.core.TextTools;

public interface IOSMService extends IInterface {

    String request(final String str, final long mask, final int value, final String str2) throws RemoteException;

    int cancelRequest(final String str, final long mask) throws RemoteException;

    int registerCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException;

    int unregisterCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException;

    boolean checkCompatibility(final String str, final String str2) throws RemoteException;

    /**
     * Inert implementation: every call returns null, 0 or false, and asBinder returns null, so it
     * performs no IPC. It fits as the fallback passed to Stub.setDefaultImpl.
     */
    public static class Default implements IOSMService {

        @Override
        public String request(final String str, final long mask, final int value, final String str2) throws RemoteException {
            return null;
        }

        @Override
        public int cancelRequest(final String str, final long mask) throws RemoteException {
            return 0;
        }

        @Override
        public int registerCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException {
            return 0;
        }

        @Override
        public int unregisterCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException {
            return 0;
        }

        @Override
        public boolean checkCompatibility(final String str, final String str2) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }

    /**
     * Server-side base that a concrete service extends by implementing the five calls. Stub
     * attaches itself under the descriptor text and unpacks incoming transactions into those
     * calls.
     */
    public static abstract class Stub extends Binder implements IOSMService {

        public static final String DESCRIPTOR;

        /**
         * Transaction codes 1 to 5 identify the calls on the wire. Proxy sends these constants
         * while onTransact switches on the same literal numbers, so a code changed in one place
         * must be changed in the other.
         */
        public static final int TRANSACTION_cancelRequest = 2;

        public static final int TRANSACTION_checkCompatibility = 5;

        public static final int TRANSACTION_registerCallFromOSM = 3;

        public static final int TRANSACTION_request = 1;

        public static final int TRANSACTION_unregisterCallFromOSM = 4;

        static {
            // Decodes an obfuscated string
            short s = (short) (SecureRandomSource.getSeedInt() ^ (0x18b4a846 ^ 0x358ccfef ^ 0x2d382da2));
            // The array is sized by the source's char count. Each code point fills at most one
            // slot, and i ends as the number of slots used. Each code point gets twice the key s
            // plus its index added: for example, code c at index 3 becomes charOf(2s + 3 + c).
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[i] = codec.charOf(s + s + i + codec.codeOf(codePoint));
                i++;
            }
            DESCRIPTOR = new String(codes, 0, i);
        }

        public Stub() {
            // Decodes an obfuscated string
            short s = (short) (KeyProviderI.getKeyInt() ^ 0xffffac2f);
            short s1 = (short) (KeyProviderI.getKeyInt() ^ 0xffffc77e);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted down by the key s plus its index, then by s1. With
                // code c at index 2 the result is charOf(c - (s + 2) - s1). Both keys come from
                // KeyProviderI.getKeyInt(), each XORed with its own constant.
                codes[i] = codec.charOf(codec.codeOf(codePoint) - (s + i) - s1);
                i++;
            }
            // attachInterface records this object under the built descriptor, so that
            // queryLocalInterface with the same text returns it to in-process callers and
            // asInterface can skip the Proxy.
            attachInterface(this, new String(codes, 0, i));
        }

        public static IOSMService asInterface(final IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // Decodes an obfuscated string
            short s = (short) (KeyProviderI.getKeyInt() ^ 0xffffa0cd);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Here the key counts three times: code c at index 1 gives charOf(c - (3s + 1)).
                codes[i] = codec.charOf(codec.codeOf(codePoint) - (s + s + s + i));
                i++;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(new String(codes, 0, i));
            // When no local object is found, or the one found is not an IOSMService, calls must be
            // marshalled, so the binder is wrapped in a Proxy. The instanceof test also keeps the
            // cast below from failing.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOSMService)) {
                return new Proxy(obj);
            }
            return (IOSMService) queryLocalInterface;
        }

        /**
         * Every handled case returns true so that the framework sends the reply. Unknown codes
         * fall through to Binder's own handling.
         */
        @Override
        public boolean onTransact(final int n, final Parcel data, final Parcel reply, final int n2) throws RemoteException {
            // The descriptor text is rebuilt on every transaction, before the code is examined. It
            // both answers descriptor queries and checks tokens.
            String decoded = CipherReflectionUtil.decrypt("", (short) (SecureRandomSource.getSeedInt() ^ 0x7CD0), (short) (SecureRandomSource.getSeedInt() ^ 0x08F9));
            int n4 = 0;
            switch (n) {
                default: {
                    return super.onTransact(n, data, reply, n2);
                }
                // This value is IBinder.INTERFACE_TRANSACTION. The reply carries only the
                // descriptor, with no token check and no exception header.
                case 1598968902: {
                    reply.writeString(decoded);
                    return true;
                }
                // enforceInterface rejects a parcel whose leading token differs from the
                // descriptor. Arguments are therefore read only from callers that wrote the
                // matching token through writeInterfaceToken.
                case 5: {
                    data.enforceInterface(decoded);
                    boolean checkCompatibility = this.checkCompatibility(data.readString(), data.readString());
                    reply.writeNoException();
                    // Booleans travel as ints: true is sent as 1 and false as 0. The Proxy treats
                    // any non-zero value as true.
                    if (checkCompatibility) {
                        n4 = 1;
                    }
                    reply.writeInt(n4);
                    return true;
                }
                case 4: {
                    data.enforceInterface(decoded);
                    // The callback arrives as a raw binder and is turned back into an
                    // ICallFromOSMService by that type's asInterface. When the Proxy sent a null
                    // callback, the binder read here is null.
                    int unregisterCallFromOSM = this.unregisterCallFromOSM(data.readString(), ICallFromOSMService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(unregisterCallFromOSM);
                    return true;
                }
                case 3: {
                    data.enforceInterface(decoded);
                    int registerCallFromOSM = this.registerCallFromOSM(data.readString(), ICallFromOSMService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(registerCallFromOSM);
                    return true;
                }
                case 2: {
                    data.enforceInterface(decoded);
                    // Reads follow the Proxy's write order exactly, string then long. Swapping
                    // them would misread the parcel.
                    int cancelRequest = this.cancelRequest(data.readString(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(cancelRequest);
                    return true;
                }
                case 1: {
                    data.enforceInterface(decoded);
                    // Four values come out in the order string, long, int, string, mirroring
                    // Proxy.request. The returned string, null included, is written after the
                    // exception header.
                    String request = this.request(data.readString(), data.readLong(), data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeString(request);
                    return true;
                }
            }
        }

        /**
         * Installs the fallback that Proxy uses when a transaction is not handled remotely. It can
         * be set only once. A null argument leaves it unset and returns false, the first non-null
         * one is stored and returns true, and any call after that throws.
         */
        public static boolean setDefaultImpl(final IOSMService sDefaultImpl) {
            if (Proxy.sDefaultImpl == null) {
                if (sDefaultImpl != null) {
                    Proxy.sDefaultImpl = sDefaultImpl;
                    return true;
                }
                return false;
            } else {
                // Decodes an obfuscated string
                short s = (short) (SeedProvider.getSeed() ^ 0x1d28);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.codeOf(codePoint);
                    short[] keys = DecodeTable.KEYS;
                    // Each code point is reduced by a table entry, picked cyclically by position,
                    // XORed with s plus the index. Because + binds tighter than ^, code c at index
                    // 1 gives charOf(c - (keys[1 % keys.length] ^ (s + 1))).
                    codes[i] = codec.charOf(code - (keys[i % keys.length] ^ s + i));
                    i++;
                }
                String message = new String(codes, 0, i);
                // The fallback already stored is kept; only the repeated attempt fails.
                throw new IllegalStateException(message);
            }
        }

        /**
         * Returns the installed fallback, or null when none is set.
         */
        public static IOSMService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper for a binder in another process. Each method marshals its arguments,
         * performs a synchronous transact with flags 0 and unmarshals the reply.
         */
        public static class Proxy implements IOSMService {

            /**
             * Shared by all Proxy instances. Stub.setDefaultImpl writes it once and
             * Stub.getDefaultImpl reads it. Because it is public and static, it can also be
             * assigned directly, which bypasses that once-only rule.
             */
            public static IOSMService sDefaultImpl;

            /**
             * The binder that every call is sent through; asBinder returns this same object.
             */
            public IBinder mRemote;

            public Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns descriptor text built at call time from the source text and a key from
             * SeedState.
             */
            public String getInterfaceDescriptor() {
                return StringDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffffca95));
            }

            @Override
            public String request(final String str, final long n, final int value, final String str2) throws RemoteException {
                // Two pooled parcels are used: one for the outgoing arguments and one for the
                // reply. Both return to the pool in finally, even when transact or readException
                // throws.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // The token text comes from CipherReflectionUtil with two keys from RandomState.
                // It must equal the text the Stub checks, or enforceInterface rejects the call.
                String s = CipherReflectionUtil.decryptString("", (short)(RandomState.getSeed() ^ 0x0309), (short)(RandomState.getSeed() ^ 0x4B10));
                String s2 = null;
                try {
                    // The token must be written first, because onTransact calls enforceInterface
                    // before reading any argument.
                    obtain.writeInterfaceToken(s);
                    obtain.writeString(str);
                    obtain.writeLong(n);
                    obtain.writeInt(value);
                    obtain.writeString(str2);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only with a fallback installed, is the call served locally;
                    // otherwise the reply is read.
                    if (this.mRemote.transact(TRANSACTION_request, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception that the remote implementation
                        // wrote into the reply, before the result is read.
                        obtain2.readException();
                        s2 = obtain2.readString();
                        return s2;
                    }
                    // The fallback receives the original arguments rather than the parcel, and its
                    // result is returned after both parcels are recycled.
                    s2 = Stub.getDefaultImpl().request(str, n, value, str2);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return s2;
            }

            @Override
            public int cancelRequest(final String str, final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // Decodes an obfuscated string
                short key = (short) (KeyProviderB.getKey() ^ 0xffffa92b);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code point is shifted down by the key XORed with its index: code c at
                    // index 5 gives charOf(c - (key ^ 5)).
                    codes[i] = codec.charOf(codec.codeOf(codePoint) - (key ^ i));
                    i++;
                }
                String s = new String(codes, 0, i);
                int n2;
                try {
                    obtain.writeInterfaceToken(s);
                    obtain.writeString(str);
                    obtain.writeLong(n);
                    // Same flow as request: the code is sent, and the fallback is consulted only
                    // when transact returns false and a fallback is installed.
                    if (this.mRemote.transact(TRANSACTION_cancelRequest, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        n2 = obtain2.readInt();
                        return n2;
                    }
                    n2 = Stub.getDefaultImpl().cancelRequest(str, n);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return n2;
            }

            @Override
            public int registerCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // Decodes an obfuscated string
                short key = (short) (KeyProviderI.getKeyInt() ^ 0xffffe8fc);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Here the key XORed with the index is added: code c at index 2 gives
                    // charOf((key ^ 2) + c).
                    codes[i] = codec.charOf((key ^ i) + codec.codeOf(codePoint));
                    i++;
                }
                String s = new String(codes, 0, i);
                IBinder iBinder = null;
                int n = 0;
                try {
                    obtain.writeInterfaceToken(s);
                    obtain.writeString(str);
                    // A null callback is sent as a null binder rather than failing, so the
                    // receiving side gets a null binder for it.
                    if (callFromOSMService != null) {
                        iBinder = callFromOSMService.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(TRANSACTION_registerCallFromOSM, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        n = obtain2.readInt();
                        return n;
                    }
                    n = Stub.getDefaultImpl().registerCallFromOSM(str, callFromOSMService);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return n;
            }

            @Override
            public int unregisterCallFromOSM(final String str, final ICallFromOSMService callFromOSMService) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // The token is built by TextTools from two keys taken from KeySource, and must
                // match the text the Stub checks.
                String s = TextTools.decrypt("", (short)(KeySource.key() ^ 0xC377), (short)(KeySource.key() ^ 0xF78B));
                IBinder iBinder = null;
                int n = 0;
                try {
                    obtain.writeInterfaceToken(s);
                    obtain.writeString(str);
                    if (callFromOSMService != null) {
                        iBinder = callFromOSMService.asBinder();
                    }
                    // Unregistering sends the callback's binder just as registering does, so the
                    // receiving side can match the two by binder identity.
                    obtain.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(TRANSACTION_unregisterCallFromOSM, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        n = obtain2.readInt();
                        return n;
                    }
                    n = Stub.getDefaultImpl().unregisterCallFromOSM(str, callFromOSMService);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return n;
            }

            @Override
            public boolean checkCompatibility(final String str, final String str2) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // The token is built by ReflectionUtil from two values taken from
                // RandomSource.nextInt2(). It must match the Stub's descriptor for the call to
                // pass enforceInterface.
                String s = ReflectionUtil.decrypt("", (short)(RandomSource.nextInt2() ^ 0x1AFE), (short)(RandomSource.nextInt2() ^ 0x407F));
                boolean b = false;
                try {
                    obtain.writeInterfaceToken(s);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    if (this.mRemote.transact(TRANSACTION_checkCompatibility, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // Any non-zero int counts as true, matching the Stub writing 1 for true
                        // and 0 for false.
                        if (obtain2.readInt() != 0) {
                            b = true;
                        }
                        return b;
                    }
                    // The fallback's boolean is returned unchanged once both parcels have been
                    // recycled.
                    b = Stub.getDefaultImpl().checkCompatibility(str, str2);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return b;
            }

        }

    }

}
