/*
 * Binder stub that takes its name from decodeName at construction and handles a single
 * transaction. Code 1 reads one int from the request, hands it to notifyStatus and writes an empty
 * success reply. Every other code returns false.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends BinderStub implements IRemoteStatus {
    public RemoteStub() {
        super(decodeName());
    }

    /**
     * Static because it runs inside the super(...) argument, before any instance method may be
     * called.
     */
    private static String decodeName() {
        short k1 = (short) (KeyProvider.seed() ^ 45742);
        short k2 = (short) (KeyProvider.seed() ^ 33846);
        int[] buf = new int["".length()];
        xCodePointIterator it = new xCodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            xCodec codec = xCodec.forCodePoint(codePoint);
            int raw = codec.decode(codePoint);
            short value = xBlock.table[index % xBlock.table.length];
            // The table entry cycles with index % table.length and is XORed with twice k1 plus
            // index times k2 before being added to the decoded value.
            buf[index] = codec.encode((value ^ (k1 + k1 + (index * k2))) + raw);
            index++;
        }
        return new String(buf, 0, index);
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        notifyStatus(data.readInt());
        // Writes the no-exception header that the calling side reads before any result.
        reply.writeNoException();
        return true;
    }
}
