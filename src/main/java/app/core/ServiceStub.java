/*
 * Receives Binder transactions on the service side and turns each code into a call on one of the
 * abstract callbacks from BinderProxy2. Each code from 1 to 13 checks the interface token,
 * unmarshals its arguments and returns true; none of them writes a reply. asInterface is the
 * client-side entry: it returns the local object when the binder lives in this process and
 * otherwise wraps the binder in ServiceProxy2. Interface names are computed at run time from
 * values read through StaticKey, StaticMask, StubKey and LookupKey.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public abstract class ServiceStub extends Binder implements BinderProxy2 {
    /**
     * Transaction codes; each value matches a case in onTransact, for example resetCode leads to
     * onReset.
     */
    public static final int bundleCode = 1;
    public static final int configCode = 8;
    public static final int clearCode = 13;
    public static final int enableCode = 10;
    public static final int eventCode = 4;
    public static final int extrasCode = 7;
    public static final int indexCode = 9;
    public static final int levelCode = 12;
    public static final int listCode = 5;
    public static final int resetCode = 2;
    public static final int statusCode = 3;
    public static final int textCode = 6;
    public static final int toggleCode = 11;
    public static final String descriptor;

    // The interface descriptor is decoded once when the class is loaded.
    static {
        // Both offset and step depend on values read at run time, so the resulting string is fixed
        // only once those values are.
        int mask = StaticKey.value() ^ 0xa1e7a2c3;
        short offset = (short) (StaticMask.value() ^ mask);
        short step = (short) (StaticMask.value() ^ (0x58e30b97 ^ 0x58e336b4));
        // The array is sized by the input's char length, which bounds the number of code points
        // written; i ends as the count actually produced.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // CharShifter turns each code point into an index, which is lowered by i*step ^
            // offset, a shift that changes with position, and then turns the result back into a
            // code point.
            codes[i] = shifter.fromIndex(shifter.toIndex(codePoint) - (i * step ^ offset));
            i++;
        }
        descriptor = new String(codes, 0, i);
    }

    public ServiceStub() {
        // key is XORed with the position below, so the shift changes from one code point to the
        // next.
        short key = (short) (StubKey.value() ^ 0xffffb75e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[i] = shifter.fromIndex(shifter.toIndex(codePoint) - (key ^ i));
            i++;
        }
        // Registers this object as the local interface under the computed name, so
        // queryLocalInterface with that same name on this binder returns it.
        attachInterface(this, new String(codes, 0, i));
    }

    public static BinderProxy2 asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        short offset = (short) (LookupKey.value() ^ 0xffffd34d);
        short step = (short) (LookupKey.value() ^ 0xffffdfba);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int index = shifter.toIndex(codePoint);
            // The shift takes a key from KeyTable.keys, cycled by i % keys.length, and XORs it
            // with i*step + offset.
            short[] keys = KeyTable.keys;
            codes[i] = shifter.fromIndex(index - (keys[i % keys.length] ^ i * step + offset));
            i++;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(new String(codes, 0, i));
        // A caller in the same process gets the object itself, with no marshalling; anything else,
        // including a local interface of another type, is wrapped in ServiceProxy2 so calls go
        // through the binder.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof BinderProxy2)) ? new ServiceProxy2(iBinder) : (BinderProxy2) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // This is the token every case checks against; enforceInterface throws SecurityException
        // when the incoming token differs.
        String str = StringDecoder.decode("",
                (short) (StubKey.value() ^ 0xffffc1f2));
        // Used only as the false branch of the boolean reads for codes 10 and 11.
        boolean z = false;
        switch (i) {
            case 1:
                parcel.enforceInterface(str);
                String readString = parcel.readString();
                // Argument order matters: the string comes first, then an int flag where 0 means a
                // null Bundle and any other value means the Bundle follows.
                onEvent(readString, parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            case 2:
                parcel.enforceInterface(str);
                onReset();
                return true;
            case 3:
                parcel.enforceInterface(str);
                // Same flag convention: a nonzero int precedes the marshalled object, and zero
                // yields null.
                onStatusChanged(parcel.readInt() != 0 ? PlaybackState2.CREATOR.createFromParcel(parcel) : null);
                return true;
            case 4:
                parcel.enforceInterface(str);
                onDataChanged(parcel.readInt() != 0 ? ParcelData.CREATOR.createFromParcel(parcel) : null);
                return true;
            case 5:
                parcel.enforceInterface(str);
                // A list the sender wrote as null arrives as null; otherwise each element is built
                // by ObjectReference.CREATOR.
                onListChanged(parcel.createTypedArrayList(ObjectReference.CREATOR));
                return true;
            case 6:
                parcel.enforceInterface(str);
                onTextChanged(parcel.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null);
                return true;
            case 7:
                parcel.enforceInterface(str);
                onExtrasChanged(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            case 8:
                parcel.enforceInterface(str);
                onConfigChanged(parcel.readInt() != 0 ? VersionInfo.CREATOR.createFromParcel(parcel) : null);
                return true;
            case 9:
                parcel.enforceInterface(str);
                onIndexChanged(parcel.readInt());
                return true;
            case 10:
                parcel.enforceInterface(str);
                // Any nonzero int counts as true.
                onEnabledChanged(parcel.readInt() != 0 ? true : z);
                return true;
            case 11:
                parcel.enforceInterface(str);
                onToggleChanged(parcel.readInt() != 0 ? true : z);
                return true;
            case 12:
                parcel.enforceInterface(str);
                onLevelChanged(parcel.readInt());
                return true;
            case 13:
                parcel.enforceInterface(str);
                onClear();
                return true;
            // This is Binder's INTERFACE_TRANSACTION, which asks for the descriptor; the reply
            // carries str without any interface check.
            case 1598968902:
                parcel2.writeString(str);
                return true;
            default:
                // Unknown codes go to Binder, which handles its own system transactions and
                // otherwise returns false.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    public static String decodeSum(String text, short key1, short key2) {
        // Returns text unchanged; both keys are ignored.
        return text;
    }
}
