/*
 * Defines a Binder contract with two calls: a notification carrying an int type and a string
 * message, and a response carrying a long request id, an int status and a string. Stub receives
 * raw transactions, checks the interface token, reads the arguments in a fixed order and passes
 * them to the abstract methods. Proxy writes the same arguments in the same order, sends them
 * through mRemote.transact and rethrows any exception from the reply. Descriptor strings are
 * rebuilt at runtime from literals and keys, so the token a Proxy writes must equal the one Stub
 * enforces. Stub.Proxy.sDefaultImpl is a shared static fallback that Proxy uses when a transact
 * call returns false.
 */
package com.zenvovo.onesignmobile.aidl;

import app.core.CharCodec;
import app.core.CipherReflectionUtil;
import app.core.CodePointIterator;
import app.core.CryptoUtil2;
import app.core.KeyProviderI;
import app.core.KeySource;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.SecureRandomSource;
import app.core.Utils2;

/**
 * AIDL for the reverse communication interface from OSM into the client.
 */
public interface ICallFromOSMService extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.zenvovo.onesignmobile.aidl.ICallFromOSMService {
    /**
     * Blank final, assigned once in the static block below.
     */
    public static final String DESCRIPTOR;
    static {
      // If KeySource.key() returns the same value on both calls, the two XORs cancel, so the short
      // key is the low 16 bits of the constant, 0x5f68.
      int mask = KeySource.key() ^ 0x7eb05f68;
      short key = (short)(KeySource.key() ^ mask);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      // Each code point is shifted up by the key plus its position, using the CharCodec chosen for
      // that code point.
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
        index++;
      }
      // Only the first index entries are used, the ones the loop filled.
      DESCRIPTOR = new String(codePoints, 0, index);
    }
    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Here the shift is three times the key plus the position.
      short key = (short)(KeyProviderI.getKey() ^ 0xfffffd02);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
        index++;
      }
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process.
      this.attachInterface(this, new String(codePoints, 0, index));
    }
    /**
     * Cast an IBinder object into an com.zenvovo.onesignmobile.aidl.ICallFromOSMService interface,
     * generating a proxy if needed.
     */
    public static com.zenvovo.onesignmobile.aidl.ICallFromOSMService asInterface(android.os.IBinder obj) {
      // A null binder gives a null interface rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      // A local object comes back only when the binder lives in this process and was attached
      // under a matching descriptor.
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(CryptoUtil2.decodeOffsetString("", (short)(RandomSource.getSeed() ^ 0x55a4), (short)(RandomSource.getSeed() ^ 0x5031)));
      if (((iin!=null)&&(iin instanceof com.zenvovo.onesignmobile.aidl.ICallFromOSMService))) {
        return ((com.zenvovo.onesignmobile.aidl.ICallFromOSMService)iin);
      }
      // The cross-process case wraps the raw binder so calls are marshalled through transact.
      return new com.zenvovo.onesignmobile.aidl.ICallFromOSMService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      // The descriptor is rebuilt on every incoming transaction.
      short key = (short)(SecureRandomSource.getSeed() ^ 0x4879);
      short multiplier = (short)(SecureRandomSource.getSeed() ^ 0x33ab);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Multiplication binds tighter than XOR, so each code point loses (index * multiplier) ^
        // key; at index 0 that is just key.
        codePoints[index] = codec.encode(codec.decode(codePoint) - (index * multiplier ^ key));
        index++;
      }
      String descriptor = new String(codePoints, 0, index);
      switch (code) {
        case INTERFACE_TRANSACTION:
        {
          // The descriptor query is answered without any token check.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_notificationFromOSM:
        {
          // Rejects callers whose token differs; the reads after it must follow the proxy's write
          // order, int then string.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          this.notificationFromOSM(_arg0, _arg1);
          // Marks success so the proxy's readException returns normally.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_responseFromOSM:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          String _arg2;
          _arg2 = data.readString();
          this.responseFromOSM(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall back to the standard Binder handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements com.zenvovo.onesignmobile.aidl.ICallFromOSMService {
      public android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }
      public String getInterfaceDescriptor() {
        return CipherReflectionUtil.decodeStringWithOffset("", (short)(KeySource.key() ^ 0xffff8034), (short)(KeySource.key() ^ 0xffff9ede));
      }
      /**
       * Forwarding of notifications from OSM into the client.
       * @param notificationType Type of the notification.
       * @param message Notification message.
       */
      @Override public void notificationFromOSM(int notificationType, String message) throws android.os.RemoteException {
        // Both parcels come from the pool and are recycled in the finally block on every path.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String descriptor = Utils2.decodeSum("", (short)(KeyProviderI.getKey() ^ 0xffffcb3f), (short)(KeyProviderI.getKey() ^ 0xffffe076));
        try {
          _data.writeInterfaceToken(descriptor);
          _data.writeInt(notificationType);
          _data.writeString(message);
          // Flags 0 make this a blocking call that waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_notificationFromOSM, _data, _reply, 0);
          // A false result with a fallback set hands the call to it, and the early return skips
          // readException.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notificationFromOSM(notificationType, message);
            return;
          }
          // Rethrows any exception the remote side wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Forwarding of the response from OSM into the client.
       * @param requestId Id of the request being answered.
       * @param status Status of the response.
       * @param response Response content.
       */
      @Override public void responseFromOSM(long requestId, int status, String response) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String descriptor = Utils2.decodeOffset("", (short)(KeySource.key() ^ 0xffffbe33));
        try {
          _data.writeInterfaceToken(descriptor);
          _data.writeLong(requestId);
          _data.writeInt(status);
          _data.writeString(response);
          // The argument order here, long, int, string, must match the reads in onTransact.
          boolean _status = mRemote.transact(Stub.TRANSACTION_responseFromOSM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().responseFromOSM(requestId, status, response);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every proxy; written only through setDefaultImpl.
       */
      public static com.zenvovo.onesignmobile.aidl.ICallFromOSMService sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, and both sides must use the same numbering.
     */
    public static final int TRANSACTION_notificationFromOSM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_responseFromOSM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    /**
     * The first non-null implementation wins; null is refused with false, and any call after one
     * is set throws.
     */
    public static boolean setDefaultImpl(com.zenvovo.onesignmobile.aidl.ICallFromOSMService impl) {
      if (Stub.Proxy.sDefaultImpl == null) {
        if (impl != null) {
          Stub.Proxy.sDefaultImpl = impl;
          return true;
        }
        return false;
      }
      short key = (short)(RandomState.getSeed() ^ 0x5ec1);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Each code point loses twice the key plus its position to build the exception message.
        codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
        index++;
      }
      throw new IllegalStateException(new String(codePoints, 0, index));
    }
    /**
     * Returns null until setDefaultImpl has succeeded.
     */
    public static com.zenvovo.onesignmobile.aidl.ICallFromOSMService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Forwarding of notifications from OSM into the client.
   * @param notificationType Type of the notification.
   * @param message Notification message.
   */
  public void notificationFromOSM(int notificationType, String message) throws android.os.RemoteException;
  /**
   * Forwarding of the response from OSM into the client.
   * @param requestId Id of the request being answered.
   * @param status Status of the response.
   * @param response Response content.
   */
  public void responseFromOSM(long requestId, int status, String response) throws android.os.RemoteException;
  /**
   * No-op implementation whose asBinder returns null; it can be passed to setDefaultImpl as a
   * fallback.
   */
  public static class Default implements com.zenvovo.onesignmobile.aidl.ICallFromOSMService {
    @Override public void notificationFromOSM(int notificationType, String message) throws android.os.RemoteException {
    }
    @Override public void responseFromOSM(long requestId, int status, String response) throws android.os.RemoteException {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
