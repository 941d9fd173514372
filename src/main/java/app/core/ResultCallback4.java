/*
 * Callback for one keyed read in a BleConnection batch. On success it stores the value under its
 * key in the results map. On error it logs the key with the exception and adds nothing to the map.
 * Both paths then call BleConnection.complete with the same pending queue, results map and final
 * callback, so a failed key still lets the batch move on.
 */
package app.core;

import java.util.Map;
import java.util.Queue;

public class ResultCallback4
implements Callback6<Object> {
    public final BleConnection owner;
    public final Map results;
    public final SettingKey key;
    public final Queue pending;
    public final Callback6 callback;

    public ResultCallback4(BleConnection bleConnection, Map map, SettingKey settingKey, Queue queue, Callback6 callback6) {
        this.owner = bleConnection;
        this.results = map;
        this.key = settingKey;
        this.pending = queue;
        this.callback = callback6;
    }

    @Override
    public void onSuccess(Object object) {
        // The value is stored before complete runs, so complete already sees this key's result.
        this.results.put(this.key, object);
        BleConnection.complete(this.owner, this.pending, this.results, this.callback);
    }

    @Override
    public void onError(GeneralException exception) {
        StringBuilder stringBuilder = new StringBuilder();
        short offset = (short)(RandomState.getSeed() ^ 0x2357);
        short shift = (short)(RandomState.getSeed() ^ 0x7B64);
        int[] codePoints = new int["".length()];
        int count = 0;
        CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            codePoints[count] = charCodec.toChar(offset + count + charCodec.codeOffset(codePoint) + shift);
            count++;
        }
        String string = new String(codePoints, 0, count);
        // The log text is a decoded prefix followed by the key; the map is left without an entry
        // for this key.
        Logger3.wtfWithException(stringBuilder.append(string).append(this.key).toString(), exception);
        BleConnection.complete(this.owner, this.pending, this.results, this.callback);
    }
}
