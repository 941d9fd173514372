/*
 * Abstract binder stub that hands a descriptor from decodeDescriptor to BinderStub3 and turns
 * incoming transaction codes into calls on the service methods. For codes 1 to 4,
 * handleTransaction reads the arguments from data in a fixed order, calls the matching method,
 * then writes the no-exception header followed by any result to reply. Any other code returns
 * false so that the caller can treat it as unhandled.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub3 extends BinderStub3 implements IRemoteLockService {
    public RemoteServiceStub3() {
        super(decodeDescriptor());
    }

    /**
     * Each code point is rewritten through its CharCodec as value + seedA + seedB + index. The
     * string length is the number of code points.
     */
    private static String decodeDescriptor() {
        short seedA = (short) (RandomState.getSeed() ^ 0x5ece);
        short seedB = (short) (RandomState.getSeed() ^ 0x3e67);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.fromValue(seedA + index + codec.toValue(codePoint) + seedB);
            index++;
        }
        return new String(decoded, 0, index);
    }

    @Override
    public final boolean handleTransaction(
            int code,
            Parcel data,
            Parcel reply,
            int flags) throws RemoteException {

        switch (code) {
            default:
                return false;

            case 4:
                // Java evaluates arguments left to right, so the parcel is read as three binders,
                // each wrapped by ServiceStub3.asInterface, then six ints, then a typed
                // PlaybackInfo; the sender must write them in that order.
                ParcelableSettings[] data1 =
                        queryItemsInRange(
                                ServiceStub3.asInterface(data.readStrongBinder()),
                                ServiceStub3.asInterface(data.readStrongBinder()),
                                ServiceStub3.asInterface(data.readStrongBinder()),
                                data.readInt(),
                                data.readInt(),
                                data.readInt(),
                                data.readInt(),
                                data.readInt(),
                                data.readInt(),
                                ParcelHelper.readTyped(data, PlaybackInfo.CREATOR)
                                );
                reply.writeNoException();
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the array
                // elements as a return value.
                reply.writeTypedArray(data1, 1);
                return true;

            case 2: {
                boolean value =
                        checkFlag(
                                data.readInt()
                        );
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, value);
                return true;
            }

            case 3:
                // Code 3 reads no arguments and replies with only the no-exception header.
                clearItems();
                reply.writeNoException();
                return true;

            case 1:
                ParcelableSettings[] data2 =
                        queryItems(
                                ServiceStub3.asInterface(data.readStrongBinder()),
                                ParcelHelper.readTyped(data, PlaybackInfo.CREATOR)
                                );
                reply.writeNoException();
                reply.writeTypedArray(data2, 1);
                return true;

        }
    }

}
