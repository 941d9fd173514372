/*
 * Keeps one listener and hands work for it to a Looper-bound EventHandler. post queues a consumer
 * as a message with code 1. notifyListener runs a consumer against whatever listener is current at
 * that moment. clear drops both the listener and its KeyReference, after which notifyListener only
 * calls onEmpty. Both fields are volatile so a clear on one thread is seen by the thread that
 * delivers the messages.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

public final class ListenerHolder<L> {
    public final EventHandler handler;
    public volatile L listener;
    public volatile KeyReference<L> registration;

    public ListenerHolder(Looper looper, L listener, String listenerKey) {
        this.handler = new EventHandler(this, looper);
        // The listener must be non-null and the key non-empty, and the registration pairs that
        // same listener with the key.
        this.listener = Preconditions3.checkNotNullWithMessage(listener, ReflectionUtil.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x788e)));
        this.registration = new KeyReference<>(listener, Preconditions3.checkNotEmpty(listenerKey));
    }

    public final void post(Consumer<? super L> consumer) {
        short key1 = (short) (RandomSource.nextInt2() ^ 0x75bf);
        short key2 = (short) (RandomSource.nextInt2() ^ 0x7b73);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharTransform transform = CharTransform.forChar(codePoint);
            // Builds the message for the null check on the consumer.
            codes[count] = transform.fromCode(transform.toCode(codePoint) - (key1 + count) - key2);
            count++;
        }
        Preconditions3.checkNotNullWithMessage(consumer, new String(codes, 0, count));
        // The consumer travels as the message payload; it is run later on the handler's thread,
        // not here.
        Message msg = this.handler.obtainMessage(1, consumer);
        this.handler.sendMessage(msg);
    }

    public final boolean hasListener() {
        return this.listener != null;
    }

    public final void clear() {
        this.listener = null;
        this.registration = null;
    }

    public final KeyReference<L> getRegistration() {
        return this.registration;
    }

    public final void notifyListener(Consumer<? super L> consumer) {
        // The field is read once into a local, so a clear from another thread cannot turn it null
        // between the check and the call.
        L current = this.listener;
        if (current == null) {
            consumer.onEmpty();
            return;
        }
        try {
            consumer.accept(current);
        } catch (RuntimeException e) {
            consumer.onEmpty();
            throw e;
        }
    }
}
