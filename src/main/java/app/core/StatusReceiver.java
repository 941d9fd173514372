/*
 * Relays broadcast status intents to listeners: one optional global listener, plus listeners
 * looked up by an id string carried in each intent. onReceive reads the id, finds both listeners,
 * and returns early when neither exists. It then branches on the intent action, with one path for
 * progress updates keyed by a status code and one for errors. In every case it calls the matching
 * callbacks on the global listener before the keyed one. The extra names and action names are
 * rebuilt at run time from literals by per-character shifting with keys drawn from seed sources.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StatusReceiver extends BroadcastReceiver {
    /**
     * Notified for every id; null when none is set, and removeListener clears it when it is the
     * listener being removed.
     */
    public ProgressStatusListener listener;
    /**
     * Maps id strings to listeners. addListener puts one listener under two keys, so a listener
     * takes two entries, or one when both keys are equal.
     */
    public Map<String, ProgressStatusListener> listeners = new HashMap<>();

    /**
     * Replaces any previous global listener; passing null clears it.
     */
    private void setListener(ProgressStatusListener statusListener) {
        this.listener = statusListener;
    }

    // the listener is stored under the key and under its decoded form
    private void addListener(String str, ProgressStatusListener statusListener) {
        // A later addListener with the same key replaces the earlier listener stored under that
        // key.
        this.listeners.put(str, statusListener);
        this.listeners.put(SharedKeyRegistry.decode(str), statusListener);
    }

    /**
     * Removes the listener from the global slot and from up to two map entries, comparing by
     * identity. Returns true only when afterwards no global listener and no map entries remain,
     * even if this listener was never registered.
     */
    private boolean removeListener(ProgressStatusListener statusListener) {
        boolean result = true;
        boolean empty = false;
        if (this.listener == statusListener) {
            this.listener = null;
        }
        // each listener is stored under two keys, so two entries are removed
        Iterator<Map.Entry<String, ProgressStatusListener>> it = this.listeners.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<String, ProgressStatusListener> next = it.next();
                if (next.getValue() == statusListener) {
                    // The break right after removing through the map matters: advancing this
                    // iterator after a structural change would throw
                    // ConcurrentModificationException.
                    this.listeners.remove(next.getKey());
                    break;
                }
            } else {
                break;
            }
        }
        // A fresh iterator is taken because the first one may be invalidated by the removal; this
        // pass drops the second key, if there is one.
        Iterator<Map.Entry<String, ProgressStatusListener>> it2 = this.listeners.entrySet().iterator();
        while (true) {
            if (it2.hasNext()) {
                Map.Entry<String, ProgressStatusListener> next2 = it2.next();
                if (next2.getValue() == statusListener) {
                    this.listeners.remove(next2.getKey());
                    break;
                }
            } else {
                break;
            }
        }
        if (this.listener == null && this.listeners.isEmpty()) {
            empty = true;
        }
        if (!empty) {
            result = false;
        }
        return result;
    }

    /**
     * A missing int extra reads as 0. A progress broadcast without a status is therefore reported
     * as onStarted plus onProgress, and an error broadcast without a type takes the
     * decodeByVariant path.
     */
    public void onReceive(Context context, Intent intent) {
        // The id extra name is rebuilt here: each code point is decoded, lowered by the key XOR
        // its position, and re-encoded. Only the first i slots of the char-count-sized array form
        // the string.
        short idKey = (short) (KeyProviderB.getKey() ^ -26332);
        int[] idChars = new int["".length()];
        CodePointIterator idIterator = new CodePointIterator("");
        int i = 0;
        while (idIterator.hasNext()) {
            int codePoint = idIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            idChars[i] = codec.encode(codec.decode(codePoint) - (idKey ^ i));
            i++;
        }
        // A missing id extra yields null. HashMap accepts null as a lookup key, so the keyed
        // lookup then finds only a listener stored under a null key.
        String stringExtra = intent.getStringExtra(new String(idChars, 0, i));
        ProgressStatusListener globalListener = this.listener;
        // Nothing compares the two listeners, so one object held both globally and under this id
        // receives every callback twice.
        ProgressStatusListener keyedListener = this.listeners.get(stringExtra);
        // Returning here skips all further extra parsing when there is nobody to notify.
        if (globalListener == null && keyedListener == null) {
            return;
        }
        String action = intent.getAction();
        // Key and step for the progress action name; the cast keeps the low 16 bits of the seed
        // XOR constant.
        short progressKey = (short) (SecureRandomSource.getSeedInt() ^ 5675);
        short progressStep = (short) (SecureRandomSource.getSeedInt() ^ 17599);
        int[] progressChars = new int["".length()];
        CodePointIterator progressIterator = new CodePointIterator("");
        int progressCount = 0;
        while (progressIterator.hasNext()) {
            int codePoint = progressIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // Because ^ binds looser than + and *, each shift is the table entry XOR (position *
            // step + key), and the table index wraps by modulo.
            progressChars[progressCount] = codec.encode(decoded - (table[progressCount % table.length] ^ progressCount * progressStep + progressKey));
            progressCount++;
        }
        boolean isProgressAction = action.equals(new String(progressChars, 0, progressCount));
        // The status extra name is decoded once, before branching, because both branches read it.
        String statusKey = Utils2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 32639));
        // Any action that is neither the progress action nor the error action falls through and
        // notifies no one.
        if (!isProgressAction) {
            short errorActionKey = (short) (SecureRandomSource.getSeedInt() ^ 10541);
            int[] errorChars = new int["".length()];
            CodePointIterator errorIterator = new CodePointIterator("");
            int errorCount = 0;
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // This decoder adds the key XOR the position instead of subtracting it.
                errorChars[errorCount] = codec.encode((errorActionKey ^ errorCount) + codec.decode(codePoint));
                errorCount++;
            }
            if (action.equals(new String(errorChars, 0, errorCount))) {
                int status = intent.getIntExtra(statusKey, 0);
                short typeKey = (short) (KeyProviderB.getKey() ^ -30210);
                short typeStep = (short) (KeyProviderB.getKey() ^ -8654);
                int[] typeChars = new int["".length()];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeCount = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] table = KeyTable.VALUES;
                    // The shift is the table entry XOR (2 * typeKey + position * typeStep), added
                    // to the decoded value.
                    typeChars[typeCount] = codec.encode((table[typeCount % table.length] ^ typeKey + typeKey + typeCount * typeStep) + decoded);
                    typeCount++;
                }
                int errorType = intent.getIntExtra(new String(typeChars, 0, typeCount), 0);
                // Both listeners get onFinished before onError, so each error report is preceded
                // by onFinished for the same id.
                if (globalListener != null) {
                    globalListener.onFinished(stringExtra);
                }
                if (keyedListener != null) {
                    keyedListener.onFinished(stringExtra);
                }
                // Type 1 builds the message with TextDecryptor.buildDecodedText. Any other type,
                // including a missing extra read as 0, uses decodeByVariant. The text is built
                // separately for each listener that is called.
                if (errorType == 1) {
                    if (globalListener != null) {
                        globalListener.onError(stringExtra, status, errorType, TextDecryptor.buildDecodedText(status));
                    }
                    if (keyedListener != null) {
                        keyedListener.onError(stringExtra, status, errorType, TextDecryptor.buildDecodedText(status));
                        return;
                    }
                    return;
                }
                if (globalListener != null) {
                    globalListener.onError(stringExtra, status, errorType, TextDecryptor.decodeByVariant(status));
                }
                if (keyedListener != null) {
                    keyedListener.onError(stringExtra, status, errorType, TextDecryptor.decodeByVariant(status));
                }
            }
        } else {
            // Reads the status, two float extras and two int extras; missing floats default to
            // 0.0f and missing ints to 0.
            int status = intent.getIntExtra(statusKey, 0);
            float firstValue = intent.getFloatExtra(TextTools.decodeTwoKeys("", (short) (SeedState.getSeed() ^ -3912), (short) (SeedState.getSeed() ^ -27911)), 0.0f);
            float secondValue = intent.getFloatExtra(ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 10460)), 0.0f);
            short countKey = (short) (RandomState.getSeed() ^ 15871);
            short countOffset = (short) (RandomState.getSeed() ^ 5681);
            int[] countChars = new int["".length()];
            CodePointIterator countIterator = new CodePointIterator("");
            int countLength = 0;
            while (countIterator.hasNext()) {
                int codePoint = countIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // Both the key plus the position and the offset are subtracted from each decoded
                // value.
                countChars[countLength] = codec.encode(codec.decode(codePoint) - (countKey + countLength) - countOffset);
                countLength++;
            }
            int firstCount = intent.getIntExtra(new String(countChars, 0, countLength), 0);
            int secondCount = intent.getIntExtra(Utils2.decodeTriple("", (short) (SecureRandomSource.getSeedInt() ^ 8593)), 0);
            // Codes -7 to -1 map to lifecycle callbacks and never reach onProgress; 0 and every
            // other value, positive or below -7, fall to default. Example: -7 gives onFinished
            // then onCancelled, 0 gives onStarted then onProgress, and 42 gives onProgress only.
            switch (status) {
                case -7:
                    if (globalListener != null) {
                        globalListener.onFinished(stringExtra);
                        globalListener.onCancelled(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onFinished(stringExtra);
                        keyedListener.onCancelled(stringExtra);
                        return;
                    }
                    return;
                // -6 pairs onFinished with onRejected, in the same order as -7 pairs it with
                // onCancelled.
                case -6:
                    if (globalListener != null) {
                        globalListener.onFinished(stringExtra);
                        globalListener.onRejected(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onFinished(stringExtra);
                        keyedListener.onRejected(stringExtra);
                        return;
                    }
                    return;
                case -5:
                    if (globalListener != null) {
                        globalListener.onPaused(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onPaused(stringExtra);
                        return;
                    }
                    return;
                case -4:
                    if (globalListener != null) {
                        globalListener.onResumed(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onResumed(stringExtra);
                        return;
                    }
                    return;
                case -3:
                    if (globalListener != null) {
                        globalListener.onWaiting(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onWaiting(stringExtra);
                        return;
                    }
                    return;
                // -2 sends two callbacks to each listener: onPending, then onConnecting.
                case -2:
                    if (globalListener != null) {
                        globalListener.onPending(stringExtra);
                        globalListener.onConnecting(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onPending(stringExtra);
                        keyedListener.onConnecting(stringExtra);
                        return;
                    }
                    return;
                case -1:
                    if (globalListener != null) {
                        globalListener.onQueued(stringExtra);
                    }
                    if (keyedListener != null) {
                        keyedListener.onQueued(stringExtra);
                        return;
                    }
                    return;
                default:
                    // Status 0 adds onStarted ahead of the regular progress callback, and
                    // onProgress still follows with status 0.
                    if (status == 0) {
                        if (globalListener != null) {
                            globalListener.onStarted(stringExtra);
                        }
                        if (keyedListener != null) {
                            keyedListener.onStarted(stringExtra);
                        }
                    }
                    if (globalListener != null) {
                        // The six values are passed through unchanged; nothing here checks their
                        // ranges.
                        globalListener.onProgress(stringExtra, status, firstValue, secondValue, firstCount, secondCount);
                    }
                    if (keyedListener != null) {
                        keyedListener.onProgress(stringExtra, status, firstValue, secondValue, firstCount, secondCount);
                        return;
                    }
                    return;
            }
        }
    }
}
