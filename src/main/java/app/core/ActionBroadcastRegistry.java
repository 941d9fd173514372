/*
 * Listens for four broadcast actions through a single StateReceiver and passes an enabled flag on
 * to every EnabledListener added here. register builds the log tag, the log message and the four
 * action strings at run time, logs once, and then registers the receiver. unregister must later be
 * called with a Context that holds that registration. The receiver is built with this registry,
 * and the static dispatchEnabledChanged forwards a flag to notifyListeners. Listeners sit in an
 * ArraySet, so adding the same listener twice keeps one entry and removing an absent one does
 * nothing.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.ArraySet;
import android.util.Log;

import java.util.Set;

public class ActionBroadcastRegistry {
    /**
     * Computed once when the class loads, from a key that mixes KeyProviderI and RandomState
     * values with a constant.
     */
    public static final String TAG = TextTools.decodeWithKey("", (short) (KeyProviderI.getKey() ^ (RandomState.getSeed() ^ 0x6362f4dd)));
    public Set<EnabledListener> listeners = new ArraySet<>();
    /**
     * register and unregister both use this field, so the filter registered and the receiver
     * removed are the same object.
     */
    public StateReceiver receiver = new StateReceiver(this);

    public static void dispatchEnabledChanged(ActionBroadcastRegistry registry, boolean enabled) {
        registry.notifyListeners(enabled);
    }

    public void register(Context context) {
        String tag = CharCodecUtil.decode("", (short) (KeyProviderI.getKey() ^ 0xffffa1ec),
                (short) (KeyProviderI.getKey() ^ 0xffffc05c));
        // Each log character is shifted back by logKey XOR its index, so position 0 subtracts
        // logKey and position 1 subtracts logKey ^ 1; logChars has one slot per char of input,
        // enough for every code point read.
        short logKey = (short) (SeedState.getSeed() ^ 0xffff8128);
        int[] logChars = new int["".length()];
        CodePointIterator logIterator = new CodePointIterator("");
        int logLength = 0;
        while (logIterator.hasNext()) {
            int codePoint = logIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logKey ^ logLength));
            logLength++;
        }
        Log.i(tag, new String(logChars, 0, logLength));
        IntentFilter filter = new IntentFilter();
        short actionKey = (short) (KeyProviderB.getKey() ^ 0xffff92ac);
        short actionStep = (short) (KeyProviderB.getKey() ^ 0xffffdc76);
        int[] actionChars = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // Java binds * and + before ^, so the amount subtracted is table[i % length] ^ (i *
            // actionStep + actionKey); the wrapping index lets strings longer than KeyTable.values
            // reuse the table.
            actionChars[actionLength] = codec.fromValue(value - (table[actionLength % table.length] ^ actionLength * actionStep + actionKey));
            actionLength++;
        }
        filter.addAction(new String(actionChars, 0, actionLength));
        // The second and third actions come from helper decoders; a broadcast that matches any one
        // of the four actions reaches the receiver.
        filter.addAction(Utils2.decode("", (short) (RandomState.getSeed() ^ 0x35ca)));
        filter.addAction(Shader2.decodeString("", (short) (KeySource.key() ^ 0xffff88a0)));
        short lastKey = (short) (SecureRandomSource.getSeedInt() ^ 0xedf);
        short lastStep = (short) (SecureRandomSource.getSeedInt() ^ 0x3984);
        int[] lastChars = new int["".length()];
        CodePointIterator lastIterator = new CodePointIterator("");
        int lastLength = 0;
        while (lastIterator.hasNext()) {
            int codePoint = lastIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // Unlike the first action, this one adds the key term instead of subtracting it; by
            // operator precedence the term is table[i % length] ^ (2 * lastKey + i * lastStep).
            lastChars[lastLength] = codec.fromValue((table[lastLength % table.length] ^ lastKey + lastKey + lastLength * lastStep) + value);
            lastLength++;
        }
        filter.addAction(new String(lastChars, 0, lastLength));
        // From API 34, a receiver registered at run time for non-system broadcasts must declare
        // whether it is exported; flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other
        // apps are delivered as well.
        if (Build.VERSION.SDK_INT >= 34) {
            context.registerReceiver(this.receiver, filter, 2);
        } else {
            context.registerReceiver(this.receiver, filter);
        }
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered, so this must
     * follow a successful register and run once per registration.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this.receiver);
    }

    public void addListener(EnabledListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(EnabledListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Runs each listener synchronously on the caller's thread; a listener that throws stops the
     * remaining ones from being notified.
     */
    private void notifyListeners(boolean enabled) {
        for (EnabledListener listener : this.listeners) {
            listener.onEnabledChanged(enabled);
        }
    }
}
