/*
 * Wraps a Callback6 so that an error tied to one map entry is logged before it is passed on.
 * Success results go straight to the wrapped callback. On error, a message made of a decoded
 * prefix, the entry's key, a decoded separator and the entry's value is logged with the error
 * through Logger3.wtfWithException.
 */
package app.core;

import java.util.Map;

public class EntryPrinter implements Callback6<Object> {
    public final RequestProcessor owner;
    public final Callback6 callback;
    public final Map.Entry entry;

    public EntryPrinter(RequestProcessor owner, final Callback6 callback, final Map.Entry entry) {
        this.owner = owner;
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void onSuccess(final Object result) {
        this.callback.onSuccess(result);
    }

    @Override
    public void onError(final GeneralException error) {
        StringBuilder builder = new StringBuilder()
                .append(AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x675c)))
                .append(this.entry.getKey());
        short key = (short) (RandomSource.nextInt2() ^ 0x829);
        short shift = (short) (RandomSource.nextInt2() ^ 0x4557);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // Decodes the separator placed between the entry's key and value
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.fromOffset(key + count + mapper.toOffset(codePoint) - shift);
            count++;
        }
        Logger3.wtfWithException(builder.append(new String(codePoints, 0, count)).append(this.entry.getValue()).toString(), error);
        // Forwarding comes after logging, so the wrapped callback still receives every error.
        this.callback.onError(error);
    }
}
