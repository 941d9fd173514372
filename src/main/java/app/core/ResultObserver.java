/*
 * Follows one key across the SparseArray in each scan result and forwards that key's entry to a
 * ResultSink. Once selectKey picks a key that is present, later results emit that key's entry
 * until it is missing, and then the sink is cleared and a new key is chosen. keyMapper hears about
 * every newly locked key. Runs of empty results are passed through, except the one arriving when
 * the empty streak equals maxRetries, which clears the sink and drops the key.
 */
package app.core;

import android.util.Log;
import android.util.SparseArray;

public abstract class ResultObserver<T> implements Emitter2<T>{

    public KeyMapper<T> keyMapper;
    public ResultSink<T> sink;
    /**
     * Zero is allowed; setMaxRetries rejects only negatives.
     */
    public int maxRetries = 3;
    public boolean hasLastKey = false;
    /**
     * Holds a meaningful value only while hasLastKey is true.
     */
    public int lastKey;
    public int emptyCount = 0;

    public ResultObserver(KeyMapper<T> keyMapper, ResultSink<T> sink) {
        this.keyMapper = keyMapper;
        this.sink = sink;
    }

    public abstract int selectKey(ScanRecord5<T> result);

    @Override
    public void onDone() {
        // Clears the sink only; hasLastKey, lastKey and emptyCount keep their values.
        sink.clear();
    }

    @Override
    public void onNext(ScanRecord5<T> result) {
        SparseArray<T> matchState = result.getSparseValues();

        if (matchState.size() == 0) {
            // With maxRetries 3, empty results one to three pass through, the fourth clears, and
            // the fifth onward pass through again until a non-empty result resets the count.
            if (emptyCount == maxRetries) {
                sink.clear();
                hasLastKey = false;
            } else {
                sink.passThrough(result);
            }
            emptyCount++;
            return;
        }

        // Any non-empty result resets the empty streak.
        emptyCount = 0;

        // A locked key is kept while present; once it is missing, the sink is cleared before a new
        // key is chosen.
        if (hasLastKey) {
            T entry = matchState.get(lastKey);
            if (entry != null) {
                sink.emit(result, entry);
                return;
            } else {
                sink.clear();
                hasLastKey = false;
            }
        }

        // selectKey is consulted only when no key is locked or the locked key was missing.
        int nextKey = selectKey(result);
        T entry = matchState.get(nextKey);

        // When the chosen key has no entry, a warning naming the key is logged and nothing is
        // emitted; hasLastKey stays false, so the next result selects again.
        if (entry == null) {
            // Log message and tag are stored encoded and decoded here at runtime.
            StringBuilder builder = new StringBuilder(35);
            short messageKey = (short) (SaltSource.get() ^ 0x7653);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
                messageLength++;
            }
            String message = builder.append(new String(messageCodes, 0, messageLength)).append(nextKey).toString();
            short tagKey = (short) (PadSource.get() ^ 0xffffa569);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                tagCodes[tagLength] = codec.fromValue((tagKey ^ tagLength) + codec.toValue(codePoint));
                tagLength++;
            }
            Log.w(new String(tagCodes, 0, tagLength), message);
        } else {
            // The key is locked, reported to keyMapper and remembered in the sink before the first
            // emit.
            hasLastKey = true;
            lastKey = nextKey;
            keyMapper.onKeySelected(lastKey);
            sink.remember(lastKey, entry);
            sink.emit(result, entry);
        }
    }

    public final void setMaxRetries(int maxRetries) {
        // With zero, the very first empty result clears the sink; a negative value throws
        // IllegalArgumentException with the value at the end of the message.
        if (maxRetries >= 0) {
            this.maxRetries = maxRetries;
            return;
        }
        StringBuilder builder = new StringBuilder(28);
        short key = (short) (OffsetSource.get() ^ 0xf87);
        short step = (short) (OffsetSource.get() ^ 0x2bba);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // Since + binds before ^, each table value, cycled by index, is XORed with key + key +
            // length * step, and the result is added to the code point's value.
            codes[length] = codec.fromValue((table[length % table.length] ^ key + key + length * step) + value);
            length++;
        }
        throw new IllegalArgumentException(builder.append(new String(codes, 0, length)).append(maxRetries).toString());
    }
}
