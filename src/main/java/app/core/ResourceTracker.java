/*
 * Builds listener holders after null checks. Holders made through register are kept in a weak set,
 * so releaseAll can clear every holder that is still reachable. newKeyedHandle builds a
 * KeyReference instead, and the tracker does not keep it.
 */
package app.core;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ResourceTracker {
    /**
     * Backed by a WeakHashMap: a holder drops out once nothing else references it strongly, so the
     * set can shrink without any call.
     */
    public final Set<ListenerHolder<?>> trackedItems = Collections.newSetFromMap(new WeakHashMap<>());

    public final <L> ListenerHolder<L> register(L listener, Looper looper, String listenerType) {
        // newHandle throws on a null argument before anything is added, which leaves the set
        // unchanged.
        ListenerHolder<L> holder = newHandle(listener, looper, listenerType);
        this.trackedItems.add(holder);
        return holder;
    }

    public final void releaseAll() {
        for (ListenerHolder<?> holder : this.trackedItems) {
            // Each holder is cleared before the set is emptied; holders that were already
            // collected are skipped, since the weak set no longer lists them.
            holder.clear();
        }
        this.trackedItems.clear();
    }

    /**
     * Checks listener, looper and listenerType for null in that order, each with its own message,
     * then builds a ListenerHolder; the first null found throws and stops the build.
     */
    public static <L> ListenerHolder<L> newHandle(L listener, Looper looper,
                                                  String listenerType) {
        // Decodes the message text one code point at a time.
        short key = (short) (SeedProvider.getSeed() ^ 0x327);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromValue(key + key + index + mapper.toValue(codePoint));
            index++;
        }
        Preconditions3.checkNotNullWithMessage(listener, new String(codes, 0, index));
        Preconditions3.checkNotNullWithMessage(looper,
                PairKeyDecoder.decode("",
                        (short) (SeedSource.getSeed() ^ 0xffff8cff), (short) (SeedSource.getSeed() ^ 0xffffa594)));
        short key2 = (short) (SeedStore.getSeed() ^ 0x654b);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes2[index2] = mapper.fromValue(mapper.toValue(codePoint) - (key2 + key2 + key2 + index2));
            index2++;
        }
        Preconditions3.checkNotNullWithMessage(listenerType, new String(codes2, 0, index2));
        return new ListenerHolder<>(looper, listener, listenerType);
    }

    /**
     * Checks listener and listenerType for null, then checks listenerType for emptiness, so a
     * zero-length type fails only at the third check.
     */
    public static <L> KeyReference<L> newKeyedHandle(L listener, String listenerType) {
        Preconditions3.checkNotNullWithMessage(listener,
                SingleKeyDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x5f92)));
        Preconditions3.checkNotNullWithMessage(listenerType,
                DualKeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x3b64),
                        (short) (SeedProvider.getSeed() ^ 0x4116)));
        // Decodes the message text one code point at a time.
        short first = (short) (SeedProvider.getSeed() ^ 0x53f8);
        short second = (short) (SeedProvider.getSeed() ^ 0x5475);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromValue(first + index + mapper.toValue(codePoint) + second);
            index++;
        }
        Preconditions3.checkNotEmptyWithMessage(listenerType, new String(codes, 0, index));
        return new KeyReference<>(listener, listenerType);
    }
}
