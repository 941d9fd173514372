/*
 * Handles the outcome of a remote service connection for its client. deliver passes a
 * ConnectionResult to the client's connection-failed listener when one is set, then records it.
 * checkPermission compares the binder's interface descriptor with the client's service action and
 * creates the service interface. It then attempts a guarded state change and, on success, clears
 * remote info and hands extra args to any connection callbacks.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class RemoteServiceClient extends ResolveTask {
    public final RemoteServiceClient2 client;
    public final IBinder binder;

    public RemoteServiceClient(RemoteServiceClient2 client, int i, IBinder binder, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
        this.binder = binder;
    }

    @Override
    public final void deliver(ConnectionResult result) {
        // The listener is optional; recordConnectionInfo runs whether or not one is set.
        if (RemoteServiceClient2.getConnectionFailedListener(this.client) != null) {
            RemoteServiceClient2.getConnectionFailedListener(this.client).onConnectionFailed(result);
        }
        this.client.recordConnectionInfo(result);
    }

    @Override
    public final boolean checkPermission() {
        String descriptor;
        short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 14785);
        short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 30933);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            codes[i] = codec.fromValue(value - (table[i % table.length] ^ i * key2 + key1));
            i++;
        }
        String tag = new String(codes, 0, i);
        // getInterfaceDescriptor is a remote call, and a RemoteException is logged as a warning
        // and reported as false.
        try {
            descriptor = Preconditions3.checkNotNull(this.binder).getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w(tag, CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 74), (short) (SecureRandomSource.getSeedInt() ^ 27984)));
            return false;
        }
        // The expected descriptor is the client's service action. Any mismatch, including a null
        // descriptor, is logged with both values and returns false.
        if (!this.client.getServiceAction().equals(descriptor)) {
            String expected = this.client.getServiceAction();
            // The capacity only presizes the builder: both lengths plus 34 for the fixed text.
            // String.valueOf turns a null descriptor into "null", which counts as length 4.
            int length = String.valueOf(expected).length() + 34 + String.valueOf(descriptor).length();
            StringBuilder sb = new StringBuilder(length);
            short key3 = (short) (SecureRandomSource2.getFallbackInt() ^ 16331);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[i2] = codec.fromValue(codec.toValue(codePoint) - (key3 + i2));
                i2++;
            }
            Log.e(tag, sb.append(new String(codes2, 0, i2)).append(expected).append(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 29662))).append(descriptor).toString());
            return false;
        }
        // setStateIfCurrentStatic is tried with 2 and then 3, each paired with 4. If both return
        // false, or the interface is null, the method returns false without touching remote info
        // or callbacks.
        IInterface serviceInterface = this.client.createServiceInterface(this.binder);
        if (serviceInterface == null || (!RemoteServiceClient2.setStateIfCurrentStatic(this.client, 2, 4, serviceInterface) && !RemoteServiceClient2.setStateIfCurrentStatic(this.client, 3, 4, serviceInterface))) {
            return false;
        }
        // Remote info is cleared only after one of those state changes succeeds.
        RemoteServiceClient2.setRemoteInfo(this.client, null);
        Bundle extraArgs = this.client.getExtraArgs();
        // Connection callbacks are optional, and true is returned whether or not one is
        // registered.
        if (RemoteServiceClient2.getConnectionCallbacks(this.client) != null) {
            RemoteServiceClient2.getConnectionCallbacks(this.client).restoreState(extraArgs);
            return true;
        }
        return true;
    }
}
