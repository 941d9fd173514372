/*
 * Handles messages on the given Looper. what 0 delivers a ResultFuture2 to the owner's target
 * under the owner's lock. what 1 logs a RuntimeException and rethrows it on the looper thread. Any
 * other code is logged as unexpected.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ResultHandler extends MainHandler {

    public final ResultFuture owner;

    public ResultHandler(ResultFuture owner, Looper looper) {

        super(looper);

        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {


        switch (msg.what) {

            case 0:
            {

                // obj may be null, a DelegatingFuture, or another ResultFuture2, and each case is
                // handled below.
                ResultFuture2 result = (ResultFuture2) msg.obj;

                synchronized (ResultFuture.getLock(owner)) {

                    ResultFuture target = Preconditions3.checkNotNull(ResultFuture.getTarget(owner));

                    if (result == null) {

                        // A missing result is turned into ErrorResult3 with code 13 instead of
                        // leaving the target incomplete.
                        ResultFuture.setResult(target, new ErrorResult3(13, MessageDecoder.decode("", (short) (SaltSeed.value() ^ 0x6f27))));
                    } else if (result instanceof DelegatingFuture) {

                        // A DelegatingFuture is unwrapped, and its delegate is stored as the
                        // result directly.
                        ResultFuture.setResult(target, ((DelegatingFuture) result).getDelegate());
                    } else {

                        target.completeWith(result);
                    }

                    // This return is what stops fall-through into case 1, since the case has no
                    // break.
                    return;
                }
            }

            case 1:
            {

                RuntimeException exception = (RuntimeException) msg.obj;

                String tag = TextDecoder.decodeMasked("", (short) (ShiftSeed.value() ^ 0xfffffd3b),
                        (short) (ShiftSeed.value() ^ 0xffffb5b6));
                short key = (short) (BaseSeed.value() ^ 0x26e4);

                // decode the log prefix character by character
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.decode(codePoint);
                    short[] table = ShortTable.VALUES;
                    codes[count] = codec.encode((table[count % table.length] ^ key + key + count) + value);
                    count++;
                }

                String prefix = new String(codes, 0, count);
                // String.valueOf turns a null message into "null", so the concatenation below
                // always has text.
                String detail = String.valueOf(exception.getMessage());

                // An empty message logs the prefix alone.
                Log.e(tag, detail.length() != 0 ? prefix.concat(detail) : new String(prefix));


                // Rethrown after logging so the failure surfaces on the looper thread.
                throw exception;
            }

            default:
            {

                String tag = MessageDecoder.decodeShifted("", (short) (XorSeed.value() ^ 0x6827));
                int what = msg.what;
                StringBuilder sb = new StringBuilder(70);
                short offset = (short) (BaseSeed.value() ^ 0x7012);
                short shift = (short) (BaseSeed.value() ^ 0x5f31);

                // decode the log prefix character by character
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[count] = codec.encode(codec.decode(codePoint) - (offset + count) + shift);
                    count++;
                }

                // The unexpected what value is appended after the prefix.
                Log.e(tag, sb.append(new String(codes, 0, count)).append(what).toString());
            }
        }
    }
}
