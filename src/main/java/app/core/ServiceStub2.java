/*
 * Binder stub for IStatusListener. The constructor registers the stub under a descriptor computed
 * at runtime. asInterface returns the in-process implementation if the binder has one, or else
 * wraps the binder in a RemoteProxy4. Incoming transaction code 1 is unpacked into an ErrorResult3
 * and passed to onStatusChanged.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub2
extends BinderStub
implements IStatusListener {
    /**
     * Builds the descriptor by shifting each code point of the literal down by the offset plus its
     * index, then up by the shift.
     */
    private static String decodeDescriptor() {
        String string = "";
        short offset = (short)(KeyProviderI.nextInt() ^ 0xFFFF9280);
        short shift = (short)(KeyProviderI.nextInt() ^ 0xFFFF9EA2);
        int[] codePoints = new int[string.length()];
        int count = 0;
        CodePointIterator codePointIterator = new CodePointIterator(string);
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int code = charCodec.codeOffset(codePoint);
            codePoints[count] = charCodec.toChar(code - (offset + count) + shift);
            count++;
        }
        return new String(codePoints, 0, count);
    }

    public ServiceStub2() {
        super(ServiceStub2.decodeDescriptor());
    }

    public static IStatusListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local object only if one was attached under this
        // descriptor, which is produced by a different decoding routine.
        IInterface iInterface = iBinder.queryLocalInterface(Utils2.decodeSum("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x6312), (short)(SecureRandomSource2.getFallbackInt() ^ 0xE06)));
        if (iInterface instanceof IStatusListener) {
            return (IStatusListener)iInterface;
        }
        // A binder from another process, or with no matching local interface, is wrapped in a
        // proxy.
        return new RemoteProxy4(iBinder);
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled here; any other code returns false to report it as not handled.
        if (code == 1) {
            this.onStatusChanged(ParcelHelper.readTyped(parcel, ErrorResult3.CREATOR));
            return true;
        }
        return false;
    }
}
