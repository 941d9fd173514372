/*
 * Handler that delivers results to callbacks on its looper's thread, using the main looper unless
 * another Looper is given. post() packs a wrapped callback and its result into a what=1 message.
 * handleMessage calls the callback for code 1 and forces a timeout failure on a PendingResultBase
 * for code 2. Any other code is logged through Log.wtf.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

public class ResultHandler2<R extends SessionProvider2> extends MainHandler {
    public ResultHandler2() {
        this(Looper.getMainLooper());
    }

    public ResultHandler2(Looper looper) {
        super(looper);
    }

    public final void post(ResultCallback14<? super R> callback14, R r) {
        // Message code 1 marks a callback delivery. The pair's first slot holds the wrapped
        // callback and the second slot holds the result.
        sendMessage(obtainMessage(1, new Pair(Preconditions3.checkNotNull(PendingResultBase.wrapCallback(callback14)), r)));
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i != 2) {
                // An unknown code is reported through Log.wtf, with its value appended and a fresh
                // Exception for the stack trace. The method then returns without further action.
                StringBuilder append = new StringBuilder(45).append(CryptoUtil2.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 23271))).append(message.what);
                short key = (short) (KeyProviderB2.getKey() ^ 19377);
                short key2 = (short) (KeyProviderB2.getKey() ^ 9836);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    iArr[i2] = codec.encode(codec.decode(codePoint) - (key + i2) + key2);
                    i2++;
                }
                Log.wtf(new String(iArr, 0, i2), append.toString(), new Exception());
                return;
            }
            ((PendingResultBase) message.obj).forceFailure(ErrorResult3.RESULT_TIMEOUT);
            return;
        }
        Pair pair = (Pair) message.obj;
        ResultCallback14 callback14 = (ResultCallback14) pair.first;
        SessionProvider2 session = (SessionProvider2) pair.second;
        try {
            callback14.onResult(session);
        } catch (RuntimeException e) {
            PendingResultBase.releaseResult(session);
            throw e;
        }
    }
}
