/*
 * Binder stub that turns incoming transaction codes 1 to 9 into notify callbacks. Each argument is
 * unmarshalled from the Parcel with ParcelHelper.readTyped and the matching CREATOR. The
 * descriptor handed to the superclass is built at runtime by decodeName. Any other code returns
 * false and is left unhandled.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class TransactStub extends StubBinder implements RequestParams {
    /**
     * Builds the descriptor string for StubBinder by shifting each code point down by a
     * key-derived amount plus its index.
     */
    private static String decodeName() {
        short keyA = (short) (KeyProviderB.getKey() ^ 0xffffd4f6);
        int[] codes = new int[""
                .length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec codec = CharCodec.of(next);
            codes[i] = codec.encode(codec.decode(next) - (keyA + keyA + keyA + i));
            i++;
        }
        return new String(codes, 0, i);
    }

    public TransactStub() {
        super(decodeName());
    }

    @Override // app.core.StubBinder
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Arguments are read in the order they were written: for codes 3 and 5 the typed object
        // comes first, then a long, and for 8 and 9 the ErrorResult3 comes before the SightingKey.
        switch (code) {
            case 1:
                notifyStatus(ParcelHelper.readTyped(data, ErrorResult3.CREATOR));
                return true;
            case 2:
                notifyResult(ParcelHelper.readTyped(data, ErrorResult3.CREATOR));
                return true;
            case 3:
                notifyResultDelayed(ParcelHelper.readTyped(data, ErrorResult3.CREATOR), data.readLong());
                return true;
            case 4:
                notifyClosed(ParcelHelper.readTyped(data, ErrorResult3.CREATOR));
                return true;
            case 5:
                notifyClosedDelayed(ParcelHelper.readTyped(data, ErrorResult3.CREATOR), data.readLong());
                return true;
            case 6:
                // Second argument is a whole typed array of ParcelableRecord, read after the
                // ErrorResult3.
                notifyBatch(ParcelHelper.readTyped(data, ErrorResult3.CREATOR), data.createTypedArray(ParcelableRecord.CREATOR));
                return true;
            case 7:
                notifyCursor(ParcelHelper.readTyped(data, WindowedCursor.CREATOR));
                return true;
            case 8:
                notifyPair(ParcelHelper.readTyped(data, ErrorResult3.CREATOR), ParcelHelper.readTyped(data, SightingKey.CREATOR));
                return true;
            case 9:
                notifyPairClosed(ParcelHelper.readTyped(data, ErrorResult3.CREATOR), ParcelHelper.readTyped(data, SightingKey.CREATOR));
                return true;
            // False reports the code as not handled by this stub.
            default:
                return false;
        }
    }
}
