/*
 * Client-side binder proxy whose only operation, cancel, sends transaction code 2 with the parcel
 * from obtainData. The interface descriptor given to BinderProxy3 comes from decodeDescriptor.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderCanceller extends BinderProxy3 implements CancelService {
    public BinderCanceller(IBinder iBinder) {
        super(iBinder, decodeDescriptor());
    }

    /**
     * Recomputed on each construction from fixed seeds and XorTable.KEYS.
     */
    private static String decodeDescriptor() {
        short seed = (short) (SeedState.getSeed() ^ 0xffffa0d5);
        short seed2 = (short) (SeedState.getSeed() ^ 0xfffff4bc);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.toOffset(codePoint);
            short[] keys = XorTable.KEYS;
            codes[index] = codec.fromOffset(offset - (keys[index % keys.length] ^ index * seed2 + seed));
            index++;
        }
        return new String(codes, 0, index);
    }

    @Override
    public final void cancel() throws RemoteException {
        // Code 2 must match the number the receiving service assigns to this call.
        transact(2, obtainData());
    }
}
