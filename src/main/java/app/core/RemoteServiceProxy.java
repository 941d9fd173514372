/*
 * Turns each RemoteService4 call into a Binder transaction on the remote object supplied at
 * construction. Every method starts from a parcel from obtainParcel. Queries send it with transact
 * under codes 2 to 19 and decode the reply. Commands write their arguments and send them with
 * transactOneway under codes 20 to 27, reading nothing back. Returned binders are wrapped by
 * ServiceStub3 or ServiceStub5 into typed interfaces. The codes and the order of written and read
 * values must match what the receiving side expects, so renumbering or reordering methods breaks
 * the exchange.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// A proxy exposes the interface to the caller, sending the invocation to the service.
public final class RemoteServiceProxy extends BinderProxy3 implements RemoteService4 {

  /**
   * The remote binder goes to BinderProxy3 together with a second value that CryptoUtil.decode
   * computes from the RandomState seed each time a proxy is built.
   */
  public RemoteServiceProxy(final IBinder remote) {
    super(remote,
        CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x64ac), (short) (RandomState.getSeed() ^ 0x7e01)));
  }

  @Override
  public final RemoteInterface getNext() throws RemoteException {
    // obtain an empty Parcel to perform the transaction
    Parcel _data = this.obtainParcel();
    // Code 2 is the lowest query code. This method reads the reply parcel that transact returns
    // and then recycles it.
    Parcel _reply = transact(2, _data);
    // readStrongBinder takes the raw binder from the reply, and ServiceStub3.asInterface wraps it
    // as a RemoteInterface, so what a null binder yields is up to that helper.
    RemoteInterface _result = ServiceStub3.asInterface(_reply.readStrongBinder());
    // Recycling must come after the last read, because a recycled parcel goes back to the pool and
    // any later read would see unrelated data.
    _reply.recycle();
    return _result;
  }

  @Override
  public final Bundle getBundle() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(3, _data);
    // ParcelHelper.readTyped decodes the Bundle with Bundle.CREATOR. How an absent Bundle comes
    // back is decided by that helper.
    Bundle _result = ParcelHelper.readTyped(_reply, Bundle.CREATOR);
    _reply.recycle();
    return _result;
  }

  @Override
  public final int getIndex() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(4, _data);
    // Integer replies are read directly with readInt, so the remote side must write an int as the
    // next value in the reply.
    int _result = _reply.readInt();
    _reply.recycle();
    return _result;
  }


  @Override
  public final RemoteService4 getChild() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(5, _data);
    // Results declared as RemoteService4 are wrapped through ServiceStub5 rather than
    // ServiceStub3, matching the return type.
    RemoteService4 _result = ServiceStub5.asInterface(_reply.readStrongBinder());
    _reply.recycle();
    return _result;
  }

  @Override
  public final RemoteInterface getQueue() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(6, _data);
    RemoteInterface _result = ServiceStub3.asInterface(_reply.readStrongBinder());
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isReady() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(7, _data);
    // Boolean replies are decoded with ParcelUtils.readBoolean, so the remote side must encode
    // them the same way.
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final String getTitle() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(8, _data);
    // readString returns null when the remote side wrote a null string, so callers may receive
    // null.
    String _result = _reply.readString();
    _reply.recycle();
    return _result;
  }

  @Override
  public final RemoteService4 getParent() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(9, _data);
    RemoteService4 _result = ServiceStub5.asInterface(_reply.readStrongBinder());
    _reply.recycle();
    return _result;
  }

  @Override
  public final int getCount() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(10, _data);
    int _result = _reply.readInt();
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isBuffering() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(11, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final RemoteInterface getCurrent() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(12, _data);
    RemoteInterface _result = ServiceStub3.asInterface(_reply.readStrongBinder());
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isPlaying() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(13, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isConnected() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(14, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isEnabled() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(15, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isExpanded() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(16, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isHidden() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(17, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }


  @Override
  public final boolean isLocked() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(18, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final boolean isSelected() throws RemoteException {
    Parcel _data = this.obtainParcel();
    Parcel _reply = transact(19, _data);
    boolean _result = ParcelUtils.readBoolean(_reply);
    _reply.recycle();
    return _result;
  }

  @Override
  public final void removeFromQueue(RemoteInterface childService) throws RemoteException {
    Parcel _data = this.obtainParcel();
    ParcelHelper.writeBinder(_data, childService);
    // No reply is read, so the method returns as soon as the binder argument has been sent.
    transactOneway(20, _data);
  }

  @Override
  public final void setMuted(boolean muted) throws RemoteException {
    Parcel _data = this.obtainParcel();
    // Booleans are written with ParcelUtils.writeBoolean, the counterpart of the readBoolean used
    // by the queries.
    ParcelUtils.writeBoolean(_data, muted);
    transactOneway(21, _data);
  }

  @Override
  public final void setEnabledFlag(boolean enabled) throws RemoteException {
    Parcel _data = this.obtainParcel();
    ParcelUtils.writeBoolean(_data, enabled);
    transactOneway(22, _data);
  }

  @Override
  public final void setShuffle(boolean shuffle) throws RemoteException {
    Parcel _data = this.obtainParcel();
    ParcelUtils.writeBoolean(_data, shuffle);
    transactOneway(23, _data);
  }

  @Override
  public final void setVisible(boolean visible) throws RemoteException {
    Parcel _data = this.obtainParcel();
    ParcelUtils.writeBoolean(_data, visible);
    transactOneway(24, _data);
  }

  @Override
  public final void sendIntent(Intent intent) throws RemoteException {
    Parcel _data = this.obtainParcel();
    // The intent goes through ParcelHelper.writeParcelable, so how a null intent is encoded is
    // decided by that helper.
    ParcelHelper.writeParcelable(_data, intent);
    transactOneway(25, _data);
  }

  @Override
  public final void startActivity(Intent intent, int options) throws RemoteException {
    Parcel _data = this.obtainParcel();
    ParcelHelper.writeParcelable(_data, intent);
    // The int is written after the intent, so the receiver must read them in this same order.
    _data.writeInt(options);
    transactOneway(26, _data);
  }

    @Override
    public final void addToQueue(RemoteInterface child) throws RemoteException {
        Parcel _data = this.obtainParcel();
        ParcelHelper.writeBinder(_data, child);
        // Code 27 is the highest code used. Like removeFromQueue at code 20, it sends the child
        // through ParcelHelper.writeBinder.
        this.transactOneway(27, _data);

    }

}
