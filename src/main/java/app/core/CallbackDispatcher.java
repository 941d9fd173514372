/*
 * Keeps connection listeners and event callbacks for a MediaConnection and delivers connect,
 * suspend and event notifications to them. Each dispatch walks a snapshot of its list under one
 * shared lock and stops as soon as the connected flag drops or the generation counter moves, so
 * markDisconnected cuts off a delivery already in progress. A listener added while the client is
 * already connected gets its onConnected later through message 1 on the handler, and handleMessage
 * checks the state again before calling it. Listeners removed during dispatchConnected are
 * recorded in pendingRemovals so the running snapshot skips them.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Callback proxy for {@link MediaConnection}.
 */
public final class CallbackDispatcher implements Handler.Callback {
    /**
     * Registered connection listeners, notified in the order they were added; addListener refuses
     * duplicates.
     */
    public final ArrayList<ClientCallbacks2> listeners = new ArrayList<>();
    /**
     * Filled by removeListener only while dispatching is true; dispatchConnected skips these
     * entries, and both connect and suspend dispatches clear the list when they finish.
     */
    public final ArrayList<ClientCallbacks2> pendingRemovals = new ArrayList<>();
    /**
     * Event callbacks notified by dispatchEvent; addCallback refuses duplicates.
     */
    public final ArrayList<Callback4> callbacks = new ArrayList<Callback4>();
    public final Handler handler;
    /**
     * Volatile because markConnected and markDisconnected write it without taking the lock, while
     * every dispatch loop rereads it before each listener.
     */
    public volatile boolean connected = false;
    /**
     * Advanced on each disconnect. A dispatch records it before its loop and stops once it
     * differs: if a listener's onConnected causes a disconnect, the count goes from 3 to 4 and the
     * next listener is not called.
     */
    public final AtomicInteger generation = new AtomicInteger(0);
    /**
     * True only while dispatchConnected or dispatchSuspended is running its loop; it tells
     * removeListener to record removals in pendingRemovals.
     */
    public boolean dispatching = false;
    /**
     * Guards the three lists and the dispatching flag.
     */
    public final Object lock = new Object();
    @NotOnlyInitialized
    public final MediaConnection apiClient;

    public CallbackDispatcher(Looper looper, MediaConnection mediaConnection) {
        apiClient = mediaConnection;
        // addListener posts message 1 to this handler, and every dispatch method checks against
        // the handler before doing any work.
        handler = new MainHandler(looper, this);
    }

    /**
     * Clears the flag and advances the generation, so any dispatch loop already running stops at
     * its next listener.
     */
    public final void markDisconnected() {
        connected = false;
        generation.incrementAndGet();
    }

    /**
     * Only sets the flag; onConnected is delivered by dispatchConnected, not here.
     */
    public final void markConnected() {
        connected = true;
    }

    /**
     * Callback up when {@link MediaConnection} is connected.
     *
     * This will be a no-op if {@link #connected} is {@code false}.
     *
     * @param connectionHint a Bundle of info dispatched from {@link MediaConnection }
     */
    public final void dispatchConnected(Bundle connectionHint) {
        // The check message is decoded at run time from a key-shifted string before the handler
        // check.
        Preconditions3.checkLooperWithMessage(handler, Utils2.decodeOffset("", (short) (SecureRandomSource.getSeedInt() ^ 0x55ac)));
        synchronized (lock) {
            // The lock is reentrant, so a listener that calls dispatchConnected from inside
            // onConnected reaches this line and fails the check instead of nesting a second pass.
            Preconditions3.checkState(!dispatching);
            // Drops queued message-1 deliveries, since this pass notifies every listener and they
            // would otherwise get onConnected twice.
            handler.removeMessages(1);
            dispatching = true;
            // pendingRemovals only fills while dispatching is true, so it must be empty on entry.
            Preconditions3.checkState(pendingRemovals.size() == 0);

            // Iterating a copy lets listeners add or remove entries during their callbacks without
            // breaking the loop.
            final ArrayList<ClientCallbacks2> copy = new ArrayList<>(listeners);
            int copyGeneration = generation.get();

            // Listeners removed while dispatching are collected in pendingRemovals and skipped.
            for (ClientCallbacks2 f : copy) {
                // Also stops when the client itself reports not connected, even if the local flag
                // is still true.
                if (!connected || !apiClient.isConnected() || generation.get() != copyGeneration) {
                    break;
                } else if (!pendingRemovals.contains(f)) {
                    f.onConnected(connectionHint);
                }
            }
            // Reset so the next dispatch starts with the empty-list precondition met.
            pendingRemovals.clear();
            dispatching = false;
        }
    }

    /**
     * Callback when {@link MediaConnection} is suspended.
     * @param cause the suspension cause passed to each listener
     */
    public final void dispatchSuspended(int cause) {
        final Handler handler = this.handler;
        // The check message is built from key-shifted code points before the handler check.
        short key = (short) (RandomState.getSeed() ^ 0x2a29);
        short key2 = (short) (RandomState.getSeed() ^ 0x3bbb);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
            count++;
        }
        Preconditions3.checkLooperWithMessage(handler, new String(codePoints, 0, count));
        // Unlike dispatchConnected, this removes pending messages before taking the lock and does
        // not require that no dispatch is running.
        handler.removeMessages(1);
        synchronized (lock) {
            dispatching = true;
            final ArrayList<ClientCallbacks2> copy = new ArrayList<>(listeners);
            int copyGeneration = generation.get();
            for (ClientCallbacks2 f : copy) {
                // Unlike dispatchConnected, this does not ask apiClient.isConnected, so the
                // suspension reaches listeners even while the client reports not connected.
                if (!connected || generation.get() != copyGeneration) {
                    break;
                } else if (listeners.contains(f)) {
                    f.onSuspended(cause);
                }
            }
            // Clears removals recorded during this pass.
            pendingRemovals.clear();
            dispatching = false;
        }
    }

    /**
     * Sets no dispatching flag, so a callback removed during the loop is skipped only through the
     * contains check on the live list.
     */
    public final void dispatchEvent(ConnectionResult result) {
        Preconditions3.checkLooperWithMessage(handler, CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 0x253f)));
        // Like the other dispatches, this drops queued message-1 deliveries.
        handler.removeMessages(1);
        synchronized (lock) {
            final ArrayList<Callback4> copy = new ArrayList<>(callbacks);
            int copyGeneration = generation.get();
            for (Callback4 cb : copy) {
                if (!connected || generation.get() != copyGeneration) {
                    break;
                } else if (callbacks.contains(cb)) {
                    cb.onEvent(result);
                }
            }
        }
    }

    /**
     * A duplicate is only logged and not added again. If the client is connected, message 1 is
     * still posted, so the listener gets onConnected later on the handler's looper, even when it
     * was already registered.
     */
    public final void addListener(ClientCallbacks2 listener) {
        Preconditions3.checkNotNull(listener);
        synchronized (lock) {
            if (listeners.contains(listener)) {
                // Warning text is a decoded prefix, then the listener's String.valueOf, then a
                // decoded suffix; the builder capacity is that length plus 62.
                String tag = AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffffe3c7));
                String valueOf = String.valueOf(listener);
                StringBuilder builder = new StringBuilder(String.valueOf(valueOf).length() + 62);
                short key = (short) (KeyProviderB.getKeyInt() ^ 0xffffd482);
                short key2 = (short) (KeyProviderB.getKeyInt() ^ 0xffff8e2c);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint) - key2);
                    count++;
                }
                StringBuilder prefixed = builder.append(new String(codePoints, 0, count)).append(valueOf);
                short suffixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4c3c);
                int[] suffixCodePoints = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixCount = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    suffixCodePoints[suffixCount] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixKey + suffixCount));
                    suffixCount++;
                }
                Log.w(tag, prefixed.append(new String(suffixCodePoints, 0, suffixCount)).toString());
            } else {
                listeners.add(listener);
            }
        }
        // This runs outside the lock; handleMessage checks the state again before delivering.
        if (this.apiClient.isConnected()) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(1, listener));
        }
    }

    public final boolean containsListener(ClientCallbacks2 listener) {
        Preconditions3.checkNotNull(listener);
        synchronized (lock) {
            return listeners.contains(listener);
        }
    }

    /**
     * Removing an unknown listener only logs a warning. During a dispatch the listener is also
     * recorded as pending, so the running connect loop skips it.
     */
    public final void removeListener(ClientCallbacks2 listener) {
        Preconditions3.checkNotNull(listener);
        synchronized (lock) {
            if (!listeners.remove(listener)) {
                String tag = Utils2.decodeShifted("", (short) (KeyProviderY.getKeyInt() ^ 0xad5));
                String valueOf = String.valueOf(listener);
                android.util.Log.w(tag, new StringBuilder(String.valueOf(valueOf).length() + 52).append(AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffff90c8))).append(valueOf).append(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffffdf8d), (short) (KeySource.key() ^ 0xffff8062))).toString());
            } else if (dispatching) {
                // Pending entries matter only while a loop is walking a snapshot taken before the
                // removal.
                pendingRemovals.add(listener);
            }
        }
    }

    /**
     * Unlike addListener, this posts no message, so a callback added late waits for the next
     * dispatchEvent.
     */
    public final void addCallback(Callback4 callback) {
        Preconditions3.checkNotNull(callback);
        synchronized (lock) {
            if (callbacks.contains(callback)) {
                String tag = CryptoUtil.decode("", (short) (KeyProviderI.getKeyInt() ^ 0xffff9b7f), (short) (KeyProviderI.getKeyInt() ^ 0xffffa3f4));
                String valueOf = String.valueOf(callback);
                StringBuilder builder = new StringBuilder(String.valueOf(valueOf).length() + 67);
                short key = (short) (RandomState.getSeed() ^ 0x601a);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                    count++;
                }
                Log.w(tag, builder.append(new String(codePoints, 0, count)).append(valueOf).append(ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xffffdf5e), (short) (SeedState.getSeed() ^ 0xffffaed2))).toString());
            } else {
                callbacks.add(callback);
            }
        }
    }

    public final boolean containsCallback(Callback4 callback) {
        Preconditions3.checkNotNull(callback);
        synchronized (lock) {
            return callbacks.contains(callback);
        }
    }

    /**
     * Removing a callback that is not registered only logs a warning; nothing is deferred, because
     * dispatchEvent checks the live list.
     */
    public final void removeCallback(Callback4 callback) {
        Preconditions3.checkNotNull(callback);
        synchronized (lock) {
            if (!callbacks.remove(callback)) {
                String tag = TextTools.decodeWithKeys("", (short) (KeyProviderI.getKeyInt() ^ 0xffffbfa0), (short) (KeyProviderI.getKeyInt() ^ 0xfffff86f));
                String valueOf = String.valueOf(callback);
                StringBuilder builder = new StringBuilder(String.valueOf(valueOf).length() + 57);
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x43f3);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    codePoints[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                    count++;
                }
                StringBuilder prefixed = builder.append(new String(codePoints, 0, count)).append(valueOf);
                short suffixKey = (short) (SecureRandomSource.getSeedInt() ^ 0x1b7b);
                short suffixKey2 = (short) (SecureRandomSource.getSeedInt() ^ 0x3c5c);
                int[] suffixCodePoints = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixCount = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    suffixCodePoints[suffixCount] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixCount) - suffixKey2);
                    suffixCount++;
                }
                Log.w(tag, prefixed.append(new String(suffixCodePoints, 0, suffixCount)).toString());
            }
        }
    }

    /**
     * For message 1, delivers onConnected with apiClient.getExtraArgs() only if the local flag is
     * set, the client is connected and the listener is still registered, and always returns true.
     * Any other what value is logged through Log.wtf, with a new Exception for the stack trace,
     * and reported as unhandled.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // Message 1 delivers onConnected to a listener added while already connected.
        if (message.what == 1) {
            ClientCallbacks2 listener = (ClientCallbacks2) message.obj;
            synchronized (this.lock) {
                if (this.connected && this.apiClient.isConnected() && this.listeners.contains(listener)) {
                    listener.onConnected(this.apiClient.getExtraArgs());
                }
                return true;
            }
        }
        // The log tag comes from code points combined with DecodeTable.masks, which is taken
        // cyclically by index.
        short key = (short) (KeyProviderY.getKeyInt() ^ 0x1593);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] masks = DecodeTable.masks;
            codePoints[count] = codec.fromValue(value - (masks[count % masks.length] ^ key + count));
            count++;
        }
        String tag = new String(codePoints, 0, count);
        int what = message.what;
        Log.wtf(tag,
                new StringBuilder(45)
                .append(CipherReflectionUtil.decodeStringWithOffset("",
                (short) (KeyProviderI.getKeyInt() ^ 0xffff947b), (short) (KeyProviderI.getKeyInt() ^ 0xffffb0ab))).append(what).toString(),
                new Exception());
        // Returning false leaves the message to the Handler's own handleMessage.
        return false;
    }
}
