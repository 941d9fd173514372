/*
 * Client factory chain: the deprecated buildClient forwards to createClient, which forwards to
 * create with the same arguments. The create shown here does not return a client. It builds a
 * message from seeded text and throws UnsupportedOperationException, so a call ends in that
 * exception unless a subclass overrides a method on the path.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public class BaseClientBuilder<T extends Bound, O> extends ItemProvider<T, O> {

    @Deprecated
    public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O object, ClientCallbacks2 clientConnectionCallbacks, Callback4 clientSettings1) {
        return this.createClient(context, looper, clientSettings, object, clientConnectionCallbacks, clientSettings1);
    }

    public T createClient(Context context, Looper looper, ClientSettings clientSettings, O object, ClientCallbacks2 clientConnectionCallbacks, Callback4 clientSettings1) {
        return this.create(context, looper, clientSettings, object, clientConnectionCallbacks, clientSettings1);
    }


    public T create(Context context, Looper looper, ClientSettings clientSettings, O object, ResultCallback3 connectionCallbacks3, ResultListener4 connectionFailedListener) {
        // Decode the encoded message text.
        short seed = (short) (ShiftSeed.value() ^ 0x8d8);
        short offset = (short) (ShiftSeed.value() ^ 0x5ff2);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each output code is shifted by seed, offset and its position, so equal input
            // characters at different positions map to different outputs.
            codes[count] = mapper.charOf(seed + count + mapper.codeOf(codePoint) + offset);
            count++;
        }
        throw new UnsupportedOperationException(new String(codes, 0, count));
    }

}
