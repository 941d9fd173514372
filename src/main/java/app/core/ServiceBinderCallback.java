/*
 * Binder callback that forwards one connection result to its holder and then drops the holder
 * reference. notifyResult stores the service binding on the holder first, then delegates to
 * notifyConnection with the binding's bundle. notifyStatus only logs at wtf level. A connection
 * call made after the holder is cleared fails the not-null check.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public final class ServiceBinderCallback extends RemoteServiceStub2 {
    public RemoteServiceClient2 binderHolder;
    public final int callbackId;

    public ServiceBinderCallback(RemoteServiceClient2 binderHolder, int callbackId) {
        this.binderHolder = binderHolder;
        this.callbackId = callbackId;
    }

    @Override
    public final void notifyStatus(int responseCode, Bundle extras) {
        // This exception is never thrown; it only supplies a stack trace to the log entry.
        Exception exc = new Exception();
        // The log tag and message are both built from literals using keys derived from seeds.
        short key = (short) (XorSeed.get() ^ 0xffffe595);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            codes[count] = codec.toChar(key + key + key + count + codec.toCode(unit));
            count++;
        }
        Log.wtf(new String(codes, 0, count),
                CryptoUtil2.decodeOffsetString("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x657f), (short) (SecureRandomSource.getSeedInt() ^ 0x3763)), exc);
    }

    @Override
    public final void notifyConnection(int status, IBinder binder, Bundle extras) {
        // Fails if this callback has already delivered a result, because the holder is cleared
        // after delivery.
        Preconditions3.checkNotNullWithMessage(binderHolder,
                CryptoUtil2.unscramble("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x583b)));
        binderHolder.postServiceBinder(status, binder, extras, callbackId);
        // Clearing the holder makes the callback one-shot and releases the reference to the
        // client.
        binderHolder = null;
    }

    @Override
    public final void notifyResult(int idx, IBinder binder, BundleParcel serviceBinding) {
        RemoteServiceClient2 holder = binderHolder;
        Preconditions3.checkNotNullWithMessage(holder,
                TextDecoder.decode("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x1e0a)));
        Preconditions3.checkNotNull(serviceBinding);
        // The binding is stored before notifyConnection, so the holder already has it when
        // postServiceBinder runs. notifyConnection then clears the holder.
        RemoteServiceClient2.setServiceBindingStatic(holder, serviceBinding);
        notifyConnection(idx, binder, serviceBinding.bundle);
    }
}
